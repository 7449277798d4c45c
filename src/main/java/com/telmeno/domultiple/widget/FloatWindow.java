package com.telmeno.domultiple.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * A view shown over other apps in a window of its own.
 */
public class FloatWindow {
    private final WindowManager windowManager;
    private final View view;
    private boolean shown;

    public FloatWindow(Context context, View view) {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.view = view;
    }

    public void show() {
        if (shown) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.addView(view, params);
        shown = true;
    }

    public void hide() {
        if (shown) {
            windowManager.removeViewImmediate(view);
            shown = false;
        }
    }
}
