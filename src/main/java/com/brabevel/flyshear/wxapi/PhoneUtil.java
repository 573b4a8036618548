/*
 * Returns an identifier string for the device: the telephony device id if that call succeeds and
 * is non-empty, otherwise the secure ANDROID_ID setting, otherwise an empty string.
 */
package com.brabevel.flyshear.wxapi;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class PhoneUtil {

    /** Device id where readable, else ANDROID_ID, else ""; never null. */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            // A null or empty device id falls through to ANDROID_ID instead of being returned.
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        } catch (Exception e) {
            // No permission (Android 10+) or no telephony.
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id != null) {
                return id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
