/** Stand-in for the maker's HTTP library (not served by any registry; its server is out of reach): keeps its settings. */
package com.brabevel.yyhttplibrary.Core;

import android.content.Context;

/** Keeps the context, app version and device id; makes no requests. */
public class YYHttpSDK {
    private static final YYHttpSDK INSTANCE = new YYHttpSDK();
    private Context mContext;
    private String mVersion, mDeviceId;

    public static YYHttpSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String version, String deviceId) {
        mContext = context;
        mVersion = version;
        mDeviceId = deviceId;
    }
}
