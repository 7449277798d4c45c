package com.google.android.gms.charger.util.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** A full-screen system overlay that hosts window fragments on behalf of an activity. */
public class WindowView extends FrameLayout {
    private final Activity activity;
    private final WindowFragmentManager fragmentManager = new WindowFragmentManager(this);

    public WindowView(Context context, Activity activity, Bundle args) {
        super(context);
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public WindowFragmentManager getWindowFragmentManager() {
        return fragmentManager;
    }

    /** Adds the overlay; throws when the system refuses it. */
    @SuppressWarnings("deprecation")
    public void show() {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);
        getWindowManager().addView(this, params);
        fragmentManager.resume();
    }

    public void hide() {
        fragmentManager.destroy();
        getWindowManager().removeView(this);
    }

    private WindowManager getWindowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
