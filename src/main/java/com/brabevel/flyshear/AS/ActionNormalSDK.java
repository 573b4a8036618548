package com.brabevel.flyshear.AS;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens system settings screens.
 */
public class ActionNormalSDK {

    private static final ActionNormalSDK ourInstance = new ActionNormalSDK();

    private ActionNormalSDK() {
    }

    public static ActionNormalSDK getInstance() {
        return ourInstance;
    }

    /**
     * Opens the accessibility settings in a new task, so an application context may call it.
     */
    public void gotoAssibilityPermissionSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
