package com.brabevel.flyshear.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brabevel.flyshear.AD.MyApp;

/**
 * Base of every screen: each one adds itself to the list that MyApp.exit() finishes.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }
}
