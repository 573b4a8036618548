/*
 * Robolectric tests of MainActivity. The four tabs each switch the fragment in main_content and
 * mark themselves selected. The exit button finishes every open activity, including one it did not
 * start, before ending the process. Posting a ShowMainActivity event on EventBus starts
 * MainActivity again.
 */
package com.brabevel.flyshear;

import android.content.Intent;
import android.view.View;

import com.brabevel.flyshear.Activity.MainActivity;
import com.brabevel.flyshear.Fragment.Fragment_Full;
import com.brabevel.flyshear.Fragment.Fragment_Ocr;
import com.brabevel.flyshear.Fragment.Fragment_Past;
import com.brabevel.flyshear.Fragment.Fragment_Rect;
import com.brabevel.flyshear.OCR.AppDev005;
import com.brabevel.yyscreencutlibrary.ShowMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsFourTabsAndTheBall() {
        MainActivity activity = startMain().get();
        assertEquals(View.VISIBLE, ballView(R.id.bt_float).getVisibility());
        // tabs and fragments are parallel arrays: each tab id must put the fragment class at the
        // same index into main_content.
        int[] tabs = {R.id.tab_full, R.id.tab_rect, R.id.tab_ocr, R.id.tab_past};
        Class<?>[] fragments = {Fragment_Full.class, Fragment_Rect.class, Fragment_Ocr.class, Fragment_Past.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(fragments[i], activity.getSupportFragmentManager().findFragmentById(R.id.main_content).getClass());
            assertTrue(activity.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void exitFinishesEveryScreenThenEndsTheProcess() {
        MainActivity main = startMain().get();
        // A second activity is opened so the test shows that exit also finishes activities other
        // than the one whose button was pressed.
        AppDev005 settings = Robolectric.buildActivity(AppDev005.class).setup().get();
        SecurityManager old = System.getSecurityManager();
        // The process end is turned into an exception, which MyApp.exit() catches.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.findViewById(R.id.bt_exit).performClick();
        } finally {
            // Restoring in finally means a failing click cannot leave System.exit blocked for
            // later tests.
            System.setSecurityManager(old);
        }
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void showMainActivityEventBringsUpTheMainScreen() {
        startMain();
        EventBus.getDefault().post(new ShowMainActivity());
        // Draining the looper lets any delivery queued on the main thread run before the started
        // intent is read.
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }
}
