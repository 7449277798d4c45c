package com.telmeno.domultiple.components.ui;

import com.telmeno.domultiple.components.ui.welcome.WelcomeActivity;

import unnamed.AppPrefs;

/**
 * The launcher entry (LauncherIconHelper switches it off and on): the welcome until its start
 * button has led to the guide, then the main flow.
 */
public class SplashActivity extends EmptyActivity {

    @Override
    protected int getGoType() {
        return 1;
    }

    @Override
    protected void enterApp() {
        // "show_guide" is the flag that AppPrefs.shouldShowGuide clears when the welcome starts the guide
        if (AppPrefs.getBoolean(this, "show_guide", true)) {
            WelcomeActivity.goWelcome(this);
        } else {
            super.enterApp();
        }
    }
}
