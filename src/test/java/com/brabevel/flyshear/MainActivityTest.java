package com.brabevel.flyshear;

import android.content.Intent;
import android.view.View;

import com.brabevel.flyshear.Activity.MainActivity;
import com.brabevel.flyshear.Fragment.Fragment_Full;
import com.brabevel.flyshear.Fragment.Fragment_Ocr;
import com.brabevel.flyshear.Fragment.Fragment_Past;
import com.brabevel.flyshear.Fragment.Fragment_Rect;
import com.brabevel.yyscreencutlibrary.ShowMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsFourTabsAndTheBall() {
        MainActivity activity = startMain().get();
        assertEquals(View.VISIBLE, ballView(R.id.bt_float).getVisibility());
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
    public void showMainActivityEventBringsUpTheMainScreen() {
        startMain();
        EventBus.getDefault().post(new ShowMainActivity());
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }
}
