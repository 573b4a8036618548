/** Stand-in for the maker's float-view library (not served by any registry): the overlay window's root. */
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** Root of a float window: wraps the view, drags the window, reports taps. */
public class YYFloatView extends FrameLayout {
    /** Move: drag freely; Stop: never moves; Slid: drag, then settle at the nearer side edge. */
    public enum FloatType { Move, Stop, Slid }

    /** The window's new position after a drag. */
    public interface OnMoveListener {
        void onMove(int x, int y);
    }

    /** A tap on the window. */
    public interface OnViewClickListener {
        void onClick(String tag, View view);
    }

    final WindowManager mWm;
    final WindowManager.LayoutParams mParams;
    private final FloatType mType;
    private final OnMoveListener mMove;
    private final int mSlop;
    private float mDownX, mDownY;
    private int mStartX, mStartY;
    private boolean mDragging;

    YYFloatView(Context c, String tag, View view, FloatType type, WindowManager wm, WindowManager.LayoutParams p,
                OnMoveListener move, OnViewClickListener click) {
        super(c);
        mWm = wm;
        mParams = p;
        mType = type == null ? FloatType.Move : type;
        mMove = move;
        mSlop = ViewConfiguration.get(c).getScaledTouchSlop();
        if (view != null) addView(view);
        setOnClickListener(v -> {
            if (click != null) click.onClick(tag, view);
        });
    }

    /** Tracks the gesture; true once it is a drag. */
    private boolean track(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getRawX();
                mDownY = e.getRawY();
                mStartX = mParams.x;
                mStartY = mParams.y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getRawX() - mDownX, dy = e.getRawY() - mDownY;
                if (!mDragging && dx * dx + dy * dy > mSlop * mSlop) mDragging = true;
                if (mDragging && mType != FloatType.Stop) {
                    mParams.x = mStartX + (int) dx;
                    mParams.y = mStartY + (int) dy;
                    mWm.updateViewLayout(this, mParams);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int a = e.getActionMasked();
        if (a == MotionEvent.ACTION_DOWN || a == MotionEvent.ACTION_MOVE) track(e);
        if (!mDragging) return super.onTouchEvent(e);
        if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            MotionEvent c = MotionEvent.obtain(e);
            c.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(c);
            c.recycle();
            if (mType == FloatType.Stop) return true;
            if (mType == FloatType.Slid) {
                int sw = getResources().getDisplayMetrics().widthPixels, w = getWidth();
                mParams.x = mParams.x + w / 2 < sw / 2 ? 0 : sw - w;
                mWm.updateViewLayout(this, mParams);
            }
            if (mMove != null) mMove.onMove(mParams.x, mParams.y);
        }
        return true;
    }
}
