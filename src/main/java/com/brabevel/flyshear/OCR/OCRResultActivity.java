/*
 * Shows the text recognized from one image and lets the user edit, save, copy or share it. The
 * image path arrives as the "imgPath" intent extra and also serves as the record id passed to
 * OcrBeanSqlUtil.searchByID. The returned OcrBean fills the edit box once in onCreate and is kept
 * so the title bar's menu action can write the edited text into the same bean and pass it to
 * OcrBeanSqlUtil.add. The image is loaded into a PhotoView with Glide on every resume. Copy and
 * share act on the current trimmed contents of the edit box, not on the stored value.
 */
package com.brabevel.flyshear.OCR;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.brabevel.flyshear.Activity.BaseActivity;
import com.brabevel.flyshear.Bean.SQL.OcrBean;
import com.brabevel.flyshear.Bean.SQL.OcrBeanSqlUtil;
import com.brabevel.flyshear.R;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.UUID;

public class OCRResultActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "OCRResultActivity";
    /**
     * Serves both as the Glide image source and as the lookup key for the stored record.
     */
    private String mImgPath;
    TitleBarView mIdTitleBar;
    EditText mIdResult;
    ScrollView mIdResultLayout;
    View mIdLine;
    PhotoView mIdImg;
    TextView mIdCopy;
    TextView mIdCheck;
    View mIdCheckLine;
    TextView mIdShare;
    LinearLayout mIdLayout02;
    /**
     * Loaded in onCreate. Saving changes this same instance, so fields other than the text keep
     * their loaded values.
     */
    private OcrBean mOcrBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_ocr);
        initView();
        setTitle();

        mImgPath = getIntent().getStringExtra("imgPath");
        mOcrBean = OcrBeanSqlUtil.getInstance().searchByID(mImgPath);
        // Filled once here, not on resume, so unsaved edits survive leaving and returning; a
        // re-created screen gets them back from the edit box's saved state.
        mIdResult.setText(mOcrBean.getOcrValue());
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
                // Text is trimmed before the empty check and before saving, so a box holding only
                // spaces shows an error toast and the screen stays open.
                String string = mIdResult.getText().toString().trim();
                if (TextUtils.isEmpty(string)) {
                    ToastUtil.err("内容不能为空");
                    return;
                }
                mOcrBean.setOcrValue(string);
                OcrBeanSqlUtil.getInstance().add(mOcrBean);
                // finish is called only after add returns, and the success toast is shown after
                // finish.
                finish();
                ToastUtil.success("保存成功");
            }

            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
    }

    /**
     * 分享
     */
    private void shareText(String shareTxt) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareTxt);
        shareIntent.setType("text/plain");

        // Wrapping the intent in a chooser titled with share_to shows the app picker every time
        // instead of going to a default target.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
    }

    //加载图片需要用的缓存，防止加载相同 Url 问题
    @Override
    public void onResume() {
        super.onResume();

        // A new random signature on each resume makes the cache key unique, so the file at
        // mImgPath is loaded again even when the path is unchanged.
        RequestOptions options = new RequestOptions()
                .signature(new ObjectKey(UUID.randomUUID().toString()));

        Glide.with(this)
                .load(mImgPath)
                .apply(options)
                .into(mIdImg);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdResult = findViewById(R.id.id_result);
        mIdResultLayout = findViewById(R.id.id_result_layout);
        mIdLine = findViewById(R.id.id_line);
        mIdImg = findViewById(R.id.id_img);
        mIdCopy = findViewById(R.id.id_copy);
        mIdCheck = findViewById(R.id.id_check);
        mIdCheckLine = findViewById(R.id.id_check_line);
        mIdShare = findViewById(R.id.id_share);
        mIdLayout02 = findViewById(R.id.id_layout02);

        // Only copy, check and share use onClick; saving goes through the title bar menu.
        mIdCopy.setOnClickListener(this);
        mIdCheck.setOnClickListener(this);
        mIdShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_copy:
                // string is declared in this case and reused by the share case below, because all
                // cases share one switch scope. Moving this declaration would break the share
                // branch.
                String string = mIdResult.getText().toString().trim();
                if (TextUtils.isEmpty(string)) {
                    ToastUtil.err("内容不能为空");
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(string);
                YYSDK.toast(YYSDK.YToastEnum.success, "已复制到剪切板！");
                break;
            case R.id.id_check:
                // The image and the divider line are shown or hidden together. Repeated taps
                // alternate between both visible and both gone, starting from the layout's initial
                // visibility.
                if (mIdImg.getVisibility() == View.VISIBLE) {
                    mIdImg.setVisibility(View.GONE);
                    mIdLine.setVisibility(View.GONE);
                } else {
                    mIdImg.setVisibility(View.VISIBLE);
                    mIdLine.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_share:
                // Same emptiness rule as copy and save: text that is only whitespace shows an
                // error and nothing is shared.
                string = mIdResult.getText().toString().trim();
                if (TextUtils.isEmpty(string)) {
                    ToastUtil.err("内容不能为空");
                    return;
                }
                shareText(string);
                break;
        }
    }
}
