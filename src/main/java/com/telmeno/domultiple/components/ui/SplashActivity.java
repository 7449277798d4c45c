package com.telmeno.domultiple.components.ui;

/**
 * The launcher entry (LauncherIconHelper switches it off and on): the main flow, from the main screen.
 */
public class SplashActivity extends EmptyActivity {

    @Override
    protected int getGoType() {
        return 1;
    }
}
