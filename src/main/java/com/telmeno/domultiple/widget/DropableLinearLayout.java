package com.telmeno.domultiple.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A drop area of the home screen; it tells its listener when a dragged item enters or leaves it.
 */
public class DropableLinearLayout extends LinearLayout {
    private DropListener listener;

    public DropableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEnterListener(DropListener listener) {
        this.listener = listener;
    }

    public interface DropListener {
        void onEnter();

        void onExit();
    }
}
