/** Stand-in for the maker's view library (not served by any registry): app context, resumed Activity, toasts. */
package com.brabevel.yyviewsdklibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

/** Keeps the application context and tracks the resumed Activity. */
public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();
    private Context mContext;
    private Activity mResumed;

    /** Toast kinds. */
    public enum YToastEnum { success, err }

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    /** Keeps the context and starts tracking the resumed Activity. */
    public void init(Application app) {
        mContext = app.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) {
                mResumed = a;
            }

            public void onActivityPaused(Activity a) {
                if (mResumed == a) mResumed = null;
            }

            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }

    /** The currently resumed Activity, or null. */
    public Activity getResumedActivity() {
        return mResumed;
    }

    /** Shows a short toast with the text. */
    public static void toast(YToastEnum type, String text) {
        Context c = INSTANCE.mContext;
        if (c != null) Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
    }
}
