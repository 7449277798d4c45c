package com.telmeno.domultiple.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.telmeno.domultiple.R;

/**
 * On/off switch drawn with switch_on/switch_off. While mHasCheck is false a tap does not toggle it.
 */
public class BlueSwitch extends CompoundButton {
    private boolean mHasCheck = true;
    private boolean mDevice;

    public BlueSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(R.drawable.selector_blue_switch);
    }

    public void setmHasCheck(boolean hasCheck) {
        mHasCheck = hasCheck;
    }

    public void setmDevice(boolean device) {
        mDevice = device;
    }

    @Override
    public void toggle() {
        if (mHasCheck) {
            super.toggle();
        }
    }
}
