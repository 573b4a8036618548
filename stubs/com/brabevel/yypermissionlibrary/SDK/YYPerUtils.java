/** Stand-in for the maker's permission library (not served by any registry): keeps the context. */
package com.brabevel.yypermissionlibrary.SDK;

import android.content.Context;

/** Holds the context and the dialog answer callback. */
public class YYPerUtils {
    private static Context sContext;

    /** Answer of a tip dialog: true when its button was pressed. */
    public interface OnClickResult {
        void result(boolean isCommond);
    }

    public static void initContext(Context context) {
        sContext = context;
    }
}
