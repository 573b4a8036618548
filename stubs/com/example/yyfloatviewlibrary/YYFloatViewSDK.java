/** Stand-in for the maker's float-view library (not served by any registry): overlay windows kept by tag. */
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/** Builds, shows, hides and destroys float windows by tag. */
public class YYFloatViewSDK {
    private static final YYFloatViewSDK INSTANCE = new YYFloatViewSDK();
    static final Map<String, YYFloatView> sViews = new HashMap<>();

    public static YYFloatViewSDK getInstance() {
        return INSTANCE;
    }

    public Builder getBulider(Context context) {
        return new Builder(context);
    }

    /** Makes the tagged window's view visible. */
    public void show(String tag) {
        YYFloatView v = sViews.get(tag);
        if (v != null) v.setVisibility(View.VISIBLE);
    }

    /** Hides the tagged window's view; the window stays. */
    public void hide(String tag) {
        YYFloatView v = sViews.get(tag);
        if (v != null) v.setVisibility(View.GONE);
    }

    /** Removes the tagged window; no-op for an unknown tag. */
    public void destroy(String tag) {
        YYFloatView v = sViews.remove(tag);
        if (v != null) v.mWm.removeView(v);
    }

    /** Collects the settings of one float window. */
    public static class Builder {
        private final Context mContext;
        private String mTag;
        private int mX, mY;
        private YYFloatView.FloatType mType;
        private View mView;
        private long mDuration = -1;
        private YYFloatView.OnMoveListener mMove;
        private YYFloatView.OnViewClickListener mClick;

        Builder(Context c) {
            mContext = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }

        public Builder setTag(String tag) { mTag = tag; return this; }
        public Builder setStartX(int x) { mX = x; return this; }
        public Builder setStartY(int y) { mY = y; return this; }
        public Builder setFloatType(YYFloatView.FloatType t) { mType = t; return this; }
        public Builder setView(View v) { mView = v; return this; }
        /** -1: shown until hidden; otherwise hidden after that many ms. */
        public Builder setShowDuration(long ms) { mDuration = ms; return this; }
        public Builder setOnMoveListener(YYFloatView.OnMoveListener l) { mMove = l; return this; }
        public Builder setOnViewClickListener(YYFloatView.OnViewClickListener l) { mClick = l; return this; }

        /** Creates and shows the window, replacing one with the same tag. */
        public YYFloatView build() {
            YYFloatViewSDK sdk = getInstance();
            sdk.destroy(mTag);
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams p = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            p.gravity = Gravity.TOP | Gravity.LEFT;
            p.x = mX;
            p.y = mY;
            YYFloatView v = new YYFloatView(mContext, mTag, mView, mType, wm, p, mMove, mClick);
            wm.addView(v, p);
            sViews.put(mTag, v);
            String tag = mTag;
            if (mDuration >= 0) new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (sViews.get(tag) == v) sdk.hide(tag);
            }, mDuration);
            return v;
        }
    }
}
