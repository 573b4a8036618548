/*
 * Entry screen that runs app-wide setup through MyApp, then lets the user switch among four list
 * fragments with a row of tab views, with buttons for settings, the accessibility dialog and exit.
 * onCreate calls init, initAD and showFloatView before setting the layout. Each tab press builds a
 * new fragment and marks only the matching tab as selected. The order of views in mTabs, the cases
 * in showTab and the ids in onClick all use the same index for each tab, so they must change
 * together.
 */
package com.brabevel.flyshear.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.brabevel.flyshear.AD.MyApp;
import com.brabevel.flyshear.Fragment.Fragment_Full;
import com.brabevel.flyshear.Fragment.Fragment_Ocr;
import com.brabevel.flyshear.Fragment.Fragment_Past;
import com.brabevel.flyshear.Fragment.Fragment_Rect;
import com.brabevel.flyshear.OCR.AppDev005;
import com.brabevel.flyshear.R;

/**
 * Main screen: sets the app up, shows the ball and lists what was saved in four tabs. Each tab
 * replaces the shown fragment, so its onResume reloads the list.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab views at indexes 0 to 3 (past, full, rect, ocr); showTab uses the index both to pick the
     * fragment and to mark which tab is selected.
     */
    private TextView[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().init();
        MyApp.getInstance().initAD();
        MyApp.getInstance().showFloatView();
        setContentView(R.layout.activity_main);

        mTabs = new TextView[]{findViewById(R.id.tab_past), findViewById(R.id.tab_full),
                findViewById(R.id.tab_rect), findViewById(R.id.tab_ocr)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.bt_setting).setOnClickListener(this);
        findViewById(R.id.bt_as).setOnClickListener(this);
        findViewById(R.id.bt_exit).setOnClickListener(this);
        // Starts on the clipboard list, the same as pressing the first tab.
        showTab(0);
    }

    private void showTab(int index) {
        Fragment fragment;
        switch (index) {
            case 1:
                fragment = new Fragment_Full(this);
                break;
            case 2:
                fragment = new Fragment_Rect(this);
                break;
            case 3:
                fragment = new Fragment_Ocr(this);
                break;
            // Any index other than 1 to 3, including 0, falls back to the clipboard list.
            default:
                fragment = new Fragment_Past(this);
                break;
        }
        // Selects only the tab at the given index; for example showTab(2) selects the rect tab and
        // clears the other three.
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
        }
        // replace removes whatever fragment was shown, so main_content never holds two lists at
        // once.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        // A click from a view with no matching case does nothing.
        switch (v.getId()) {
            case R.id.tab_past:
                showTab(0);
                break;
            case R.id.tab_full:
                showTab(1);
                break;
            case R.id.tab_rect:
                showTab(2);
                break;
            case R.id.tab_ocr:
                showTab(3);
                break;
            case R.id.bt_setting:
                startActivity(new Intent(this, AppDev005.class));
                break;
            case R.id.bt_as:
                MyApp.getInstance().openAsDialog(this);
                break;
            case R.id.bt_exit:
                MyApp.getInstance().exit();
                break;
        }
    }
}
