/** Stand-in for the maker's permission library (not served by any registry): message tip dialog. */
package com.brabevel.yypermissionlibrary.SDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

/** Shows a one-button message dialog. */
public class YYTip {
    private static final YYTip INSTANCE = new YYTip();

    public static YYTip getInstance() {
        return INSTANCE;
    }

    /** Button answers result(true); any other dismissal answers result(false); exactly once. */
    public void showMsgTip(Context context, String message, String buttonWord, boolean cancelable, YYPerUtils.OnClickResult listener) {
        boolean[] done = {false};
        AlertDialog d = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(buttonWord, (di, w) -> answer(done, listener, true)).create();
        d.setOnDismissListener(di -> answer(done, listener, false));
        if (!(context instanceof Activity) && d.getWindow() != null) {
            d.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        d.show();
    }

    private static void answer(boolean[] done, YYPerUtils.OnClickResult l, boolean ok) {
        if (done[0]) return;
        done[0] = true;
        if (l != null) l.result(ok);
    }
}
