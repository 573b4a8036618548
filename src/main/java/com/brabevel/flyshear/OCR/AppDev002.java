/*
 * Settings screen for a floating view. It shows the stored size, alpha and ball type from DataUtil
 * on two seek bars and three radio buttons, and saves each change immediately. Each save is
 * followed by MyApp.getInstance().showFloatView() so the floating view redraws with the new
 * values. onCreate sets the layout first, because initView looks the views up in it, and init then
 * attaches listeners to those views.
 */
package com.brabevel.flyshear.OCR;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.brabevel.flyshear.AD.MyApp;
import com.brabevel.flyshear.Activity.BaseActivity;
import com.brabevel.flyshear.R;
import com.brabevel.flyshear.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class AppDev002 extends BaseActivity implements View.OnClickListener {


    private RadioButton mIdBtMove;
    private RadioButton mIdBtStop;
    private RadioButton mIdBtSlide;
    private SeekBar mIdBallSeekbarAlpha;
    private SeekBar mIdBallSeekbarWidth;
    private TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting);
        initView();
        init();
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        // The width seek bar counts in tens of stored size. A stored size of 120 shows as progress
        // 12, and 129 also shows as 12 because integer division truncates.
        int mSize = DataUtil.getSize(this);
        // Set before the listener exists, so loading the saved value does not trigger a save.
        mIdBallSeekbarWidth.setProgress(mSize / 10);
        mIdBallSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic and user changes alike; progress 9 is saved as 90 and the
                // view is redrawn at each step.
                DataUtil.setSize(AppDev002.this, progress * 10);
                MyApp.getInstance().showFloatView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });
        int mAlpha = DataUtil.getAlpha(this);
        // Alpha is kept one to one with the seek bar progress.
        mIdBallSeekbarAlpha.setProgress(mAlpha);
        mIdBallSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataUtil.setAlpha(AppDev002.this, progress);
                MyApp.getInstance().showFloatView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume so the checked button reflects a type changed while this
        // screen was hidden. setChecked does not trigger the click listener, so this causes no
        // write.
        int mType = DataUtil.getBallType(MyApp.getContext());
        switch (mType) {
            case 0:
                mIdBtMove.setChecked(true);
                break;
            case 1:
                mIdBtStop.setChecked(true);
                break;
            case 2:
                mIdBtSlide.setChecked(true);
                break;
            // An unknown stored value leaves the button state unchanged.
            default:
                break;
        }
    }

    private void initView() {

        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdBtMove = findViewById(R.id.id_bt_move);
        mIdBtStop = findViewById(R.id.id_bt_stop);
        mIdBtSlide = findViewById(R.id.id_bt_slide);
        mIdBallSeekbarAlpha = findViewById(R.id.id_ball_seekbar_alpha);
        mIdBallSeekbarWidth = findViewById(R.id.id_ball_seekbar_width);
        // The three radio buttons share one click handler, onClick below.
        mIdBtMove.setOnClickListener(this);
        mIdBtStop.setOnClickListener(this);
        mIdBtSlide.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Codes written here are move 0, stop 1 and slide 2, the same values onResume maps back to
        // buttons.
        switch (view.getId()) {
            case R.id.id_bt_move:
                DataUtil.setBallType(MyApp.getContext(), 0);
                break;
            case R.id.id_bt_stop:
                DataUtil.setBallType(MyApp.getContext(), 1);
                break;
            case R.id.id_bt_slide:
                DataUtil.setBallType(MyApp.getContext(), 2);
                break;
            default:
                break;
        }
        // Redraws after any click this handler receives, including an id that matched no case.
        MyApp.getInstance().showFloatView();
    }
}
