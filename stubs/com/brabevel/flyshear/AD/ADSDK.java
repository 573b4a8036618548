/** Stand-in for the ad SDK (an outside service): shows no ads. */
package com.brabevel.flyshear.AD;

import android.content.Context;

/** Ad SDK stand-in. */
public class ADSDK {
    /** The app's versionName. */
    public static String nowCheckVersion = "1.0";
    private static final ADSDK INSTANCE = new ADSDK();

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    /** Does nothing: no ads. */
    public void init(Context context) {
    }
}
