package com.telmeno.domultiple.components.ui;

import android.os.Bundle;

import com.telmeno.domultiple.components.ui.base.BaseActivity;
import com.telmeno.domultiple.components.ui.core.MainCoreActivity;

import unnamed.AppPrefs;
import unnamed.IntentHelper;

/**
 * Opens the app's main flow: the lock when one is set, else the main screen. Target of the
 * app's own home-screen shortcut.
 */
public class EmptyActivity extends BaseActivity {
    public static int GO_TYPE;

    protected int getGoType() {
        return getIntent().getIntExtra("GO_TYPE", 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GO_TYPE = getGoType();
        enterApp();
        finish();
    }

    protected void enterApp() {
        if (AppPrefs.isLockEnabled(this)) {
            goPassword(false, "");
        } else {
            MainCoreActivity.enter(this, IntentHelper.needsUpdate());
        }
    }

    @Override
    public boolean useCustomTitleBar() {
        return false;
    }
}
