package com.telmeno.domultiple.widget.locker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The icon of the locked clone on its lock window.
 */
public class LockIconImageView extends ImageView {
    public LockIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
