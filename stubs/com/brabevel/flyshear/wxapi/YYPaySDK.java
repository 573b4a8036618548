/** Stand-in for the billing SDK (an outside service, out of reach): always unpaid. */
package com.brabevel.flyshear.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.brabevel.yyviewsdklibrary.YYSDK;

/** Membership state and prompt; paying always fails. */
public class YYPaySDK {
    private static final YYPaySDK INSTANCE = new YYPaySDK();
    private static boolean sVip;

    public static YYPaySDK getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: the billing service is out of reach. */
    public void init(Context context) {
    }

    /** Whether the user is a member: false unless a test called setVipForTest(true). */
    public static boolean getVip(Context context) {
        return sVip;
    }

    /** For tests only; nothing in the app calls it. */
    public static void setVipForTest(boolean vip) {
        sVip = vip;
    }

    /** Shows the membership prompt; "开通会员" fails with a toast since billing is out of reach. */
    public static void checkVIP(Context context, String message) {
        AlertDialog d = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("开通会员", (di, w) -> YYSDK.toast(YYSDK.YToastEnum.err, "支付服务不可用"))
                .setNegativeButton("取消", null).create();
        if (!(context instanceof Activity) && d.getWindow() != null) {
            d.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        d.show();
    }
}
