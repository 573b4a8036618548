/*
 * Base for the Robolectric tests. Its helpers start MainActivity and drain the main looper, find
 * the floating ball among the views held by the shadow window manager, and drive the ball with
 * clicks and real touch drags. The @After hook resets the shared static state. Tests must call
 * startMain first, because ball() returns null until the ball window exists and ballView() would
 * then throw.
 */
package com.brabevel.flyshear;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.brabevel.flyshear.AD.MyApp;
import com.brabevel.flyshear.Activity.MainActivity;
import com.brabevel.flyshear.Bean.SQL.PasteBean;
import com.brabevel.flyshear.Util.TimeUtils;
import com.brabevel.flyshear.wxapi.YYPaySDK;
import com.example.yyfloatviewlibrary.YYFloatView;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android does and finds its windows; shared by the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Robolectric keeps static state between tests: this test's MyApp and ball leave it. */
    @After
    public void leaveStaticState() {
        EventBus.getDefault().unregister(MyApp.getInstance());
        YYFloatViewSDK.getInstance().destroy("locationMove");
        // Drains whatever the destroy call posted, so the ball is gone before the next test looks
        // for one.
        idle();
        YYPaySDK.setVipForTest(false);
    }

    protected static void idle() {
        // Runs every task queued on the main looper, so work posted with Handler.post, such as
        // OCRSDK's result callback, finishes before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** The ball's overlay window, or null. */
    protected static YYFloatView ball() {
        WindowManager wm = MyApp.getContext().getSystemService(WindowManager.class);
        // The shadow lists every view added through WindowManager, and the first YYFloatView found
        // is taken as the ball.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof YYFloatView) {
                return (YYFloatView) view;
            }
        }
        return null;
    }

    protected static PasteBean paste(String text) {
        // A new, unsaved entry with a null id and the current time. The other constructor
        // arguments are fixed at 0 and false.
        return new PasteBean(null, text, 0, TimeUtils.getCurrentTime(), false);
    }

    protected static View ballView(int id) {
        return ball().findViewById(id);
    }

    /** Drags the ball by (dx, dy) with real touch events. */
    protected static void drag(int dx, int dy) {
        YYFloatView ball = ball();
        long t = SystemClock.uptimeMillis();
        // Coordinates are relative to the ball. The move ends at the start point plus (dx, dy), so
        // drag(50, 60) moves the ball 50 right and 60 down, which BallMenuTest checks against the
        // saved location.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }
}
