package com.telmeno.domultiple.widget.locker;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import unnamed.BlurUtils;
import unnamed.ShortcutHelper;

/**
 * The lock window's background: the locked clone's icon, blurred over the whole view.
 */
public class BlurBackground {
    private final ImageView view;

    public BlurBackground(ImageView view) {
        this.view = view;
    }

    public void setTarget(String packageName) {
        view.setImageBitmap(BlurUtils.createBlurBitmap(ShortcutHelper.getAppIcon(packageName), 0,
                Math.max(view.getWidth(), 1), Color.argb(96, 0, 0, 0)));
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
