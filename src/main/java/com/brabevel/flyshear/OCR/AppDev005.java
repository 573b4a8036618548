/*
 * Settings screen for the floating ball. It loads the stored ball type, size and transparency
 * through DataUtil into three radio buttons and two seek bars. Each user change is written back
 * through DataUtil, and then MyApp.getInstance().showFloatView() is called so the ball is redrawn
 * with the new values. onCreate must run initView before init, because init uses the views that
 * initView looks up. Size and transparency are loaded once at creation, while the ball type is
 * re-read on every resume.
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

/**
 * 辅助悬浮球 类型、大小与透明度设置
 */
public class AppDev005 extends BaseActivity implements View.OnClickListener {
    private TitleBarView mIdTitleBar;
    private RadioButton mIdBtMove;
    private RadioButton mIdBtStop;
    private RadioButton mIdBtSlide;
    private SeekBar mIdBallSeekbarAlpha;
    private SeekBar mIdBallSeekbarWidth;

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
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }
        });

        // The stored size is ten times the seek bar progress, so integer division maps it down: a
        // stored 125 gives progress 12, and the next change writes back a multiple of ten such as
        // 120. Progress is set before the listener is attached, so this first setProgress neither
        // saves nor redraws.
        int size = DataUtil.getSize(this);
        mIdBallSeekbarWidth.setProgress(size / 10);
        mIdBallSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so every progress step is saved and triggers a redraw while
                // dragging; progress 8 saves a size of 80.
                int btnSize = progress * 10;
                DataUtil.setSize(AppDev005.this, btnSize);
                MyApp.getInstance().showFloatView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        int alpha = DataUtil.getAlpha(this);
        // Transparency is stored as the raw progress value with no scaling. It is set before the
        // listener is attached for the same reason as the size bar.
        mIdBallSeekbarAlpha.setProgress(alpha);
        mIdBallSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataUtil.setAlpha(AppDev005.this, progress);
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

        // 0: 移动, 1: 停靠, 2: 滑动
        int ballType = DataUtil.getBallType(MyApp.getContext());
        // Runs on every resume, not only at creation, so the checked button follows the stored
        // type. A value outside 0 to 2 matches no case and leaves the buttons as they were.
        switch (ballType) {
            case 0:
                mIdBtMove.setChecked(true);
                break;
            case 1:
                mIdBtStop.setChecked(true);
                break;
            case 2:
                mIdBtSlide.setChecked(true);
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

        // Only the three type buttons go through the shared onClick; the seek bars get their own
        // listeners in init.
        mIdBtMove.setOnClickListener(this);
        mIdBtStop.setOnClickListener(this);
        mIdBtSlide.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_move:
                DataUtil.setBallType(MyApp.getContext(), 0);
                break;
            case R.id.id_bt_stop:
                DataUtil.setBallType(MyApp.getContext(), 1);
                break;
            case R.id.id_bt_slide:
                DataUtil.setBallType(MyApp.getContext(), 2);
                break;
        }
        // Placed after the switch, so the ball is redrawn after every click handled here, even for
        // an id that matches no case.
        MyApp.getInstance().showFloatView();
    }
}
