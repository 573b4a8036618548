package com.brabevel.flyshear.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.brabevel.flyshear.AD.MyApp;
import com.brabevel.flyshear.Bean.SQL.PasteBean;
import com.brabevel.flyshear.Bean.SQL.PasteBeanSqlUtil;
import com.brabevel.flyshear.Util.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Saves the clipboard text as a PasteBean, then finishes. It waits for window focus, since from
 * Android 10 only the focused app may read the clipboard.
 */
public class GetCopyActivity extends BaseActivity {

    private boolean mDone;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus || mDone) {
            return;
        }
        mDone = true;
        ClipData clip = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(this);
        if (TextUtils.isEmpty(text)) {
            ToastUtil.err("剪切板没有内容");
        } else if (PasteBeanSqlUtil.getInstance().searchByID(text.toString()) == null) {
            PasteBeanSqlUtil.getInstance().add(new PasteBean(null, text.toString(), PasteBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime(), false));
            ToastUtil.success("已保存剪切板");
        }
        // The ball menu hid the ball before opening this screen.
        if (getIntent().getBooleanExtra("showMenu", false)) {
            MyApp.getInstance().showFloatView();
        }
        finish();
    }
}
