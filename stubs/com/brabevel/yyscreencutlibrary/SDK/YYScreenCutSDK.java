/** Stand-in for the maker's screen-cut library (screen capture is the device's): draws the resumed Activity. */
package com.brabevel.yyscreencutlibrary.SDK;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.brabevel.yyviewsdklibrary.YYSDK;

/** Captures the resumed Activity's decor view as a screen-size bitmap. */
public class YYScreenCutSDK {
    private static final YYScreenCutSDK INSTANCE = new YYScreenCutSDK();

    /** Capture result; bitmap is null on failure. */
    public interface OnCutListener {
        void result(boolean isSuccess, Bitmap bitmap);
    }

    public static YYScreenCutSDK getInstance() {
        return INSTANCE;
    }

    /** Captures the whole screen. */
    public void cutFull(Context context, OnCutListener l) {
        cutRect(context, null, l);
    }

    /** Captures the region (clamped to the screen), or the whole screen when null. */
    public void cutRect(Context context, Rect region, OnCutListener l) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap b = capture(context, region);
            if (l != null) l.result(b != null, b);
        });
    }

    private static Bitmap capture(Context context, Rect region) {
        Activity a = YYSDK.getInstance().getResumedActivity();
        View d = a == null || a.getWindow() == null ? null : a.getWindow().getDecorView();
        if (d == null || d.getWidth() == 0 || d.getHeight() == 0) return null;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Bitmap b = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        int[] loc = new int[2];
        d.getLocationOnScreen(loc);
        c.translate(loc[0], loc[1]);
        d.draw(c);
        if (region == null) return b;
        Rect r = new Rect(region);
        if (!r.intersect(0, 0, b.getWidth(), b.getHeight())) return null;
        return Bitmap.createBitmap(b, r.left, r.top, r.width(), r.height());
    }
}
