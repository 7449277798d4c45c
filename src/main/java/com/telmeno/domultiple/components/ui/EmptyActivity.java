package com.telmeno.domultiple.components.ui;

import android.os.Bundle;

import com.telmeno.domultiple.components.ui.base.BaseActivity;
import com.telmeno.domultiple.components.ui.core.MainCoreActivity;
import com.telmeno.domultiple.components.ui.welcome.WelcomeActivity;

import unnamed.AppPrefs;
import unnamed.IntentHelper;

/**
 * Opens the app's main flow: the welcome until the guide is done, then the lock when one is
 * set, else the main screen. Target of the app's own home-screen shortcut.
 */
public class EmptyActivity extends BaseActivity {
    public static int GO_TYPE;

    protected int getGoType() {
        return 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GO_TYPE = getGoType();
        if (AppPrefs.shouldShowGuide(this)) {
            WelcomeActivity.goWelcome(this);
        } else if (AppPrefs.isLockerEnabled(this)) {
            goPassword(false, "");
        } else {
            MainCoreActivity.enter(this, IntentHelper.needsUpdate());
        }
        finish();
    }

    @Override
    public boolean useCustomTitleBar() {
        return false;
    }
}
