/*
 * Applies styled attributes and tint settings to the button drawable of a wrapped CompoundButton.
 * loadAttributes reads the drawable, tint list and tint mode from XML and passes them straight to
 * CompoundButtonCompat. setTintList and setTintMode store their values here and reapply them
 * through applyTint, which rewraps the button's current drawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.appcompat.R;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class CompoundButtonHelper {
    private final CompoundButton button;

    /**
     * The has* flags record that a value was set through this helper, so a tint list or mode set
     * to null on purpose is still applied.
     */
    private ColorStateList tintList = null;
    private PorterDuff.Mode tintMode = null;
    private boolean hasTintList = false;
    private boolean hasTintMode = false;

    private boolean skipNextToggle;

    public CompoundButtonHelper(CompoundButton compoundButton) {
        button = compoundButton;
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = button.getContext().obtainStyledAttributes(attrs,
                R.styleable.CompoundButton, defStyleAttr, 0);
        // The finally block recycles the TypedArray even when reading a value throws.
        try {
            // Load the button drawable, then its tint list and tint mode.
            if (a.hasValue(R.styleable.CompoundButton_android_button)) {
                final int id = a.getResourceId(R.styleable.CompoundButton_android_button, 0);
                // A resource id of 0 means no drawable reference, so the current drawable stays.
                if (id != 0) {
                    final Drawable buttonDrawable = AppCompatResources.getDrawable(button.getContext(), id);
                    button.setButtonDrawable(buttonDrawable);
                }
            }
            if (a.hasValue(R.styleable.CompoundButton_buttonTint)) {
                CompoundButtonCompat.setButtonTintList(button,
                        a.getColorStateList(R.styleable.CompoundButton_buttonTint));
            }
            if (a.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
                // -1 is only the default for getInt; DrawableUtils.parseTintMode turns the int
                // into a mode, with null as its fallback.
                CompoundButtonCompat.setButtonTintMode(button,
                        DrawableUtils.parseTintMode(
                                a.getInt(R.styleable.CompoundButton_buttonTintMode, -1),
                                null));
            }
        } finally {
            a.recycle();
        }
    }

    public void setTintList(ColorStateList tint) {
        tintList = tint;
        hasTintList = true;

        applyTint();
    }

    public ColorStateList getTintList() {
        return tintList;
    }

    public void setTintMode(PorterDuff.Mode mode) {
        tintMode = mode;
        hasTintMode = true;

        applyTint();
    }

    public PorterDuff.Mode getTintMode() {
        return tintMode;
    }

    public void toggleSuppress() {
        // The flag alternates, and only calls that set it to true reapply the tint: the first and
        // third calls apply it, while the second and fourth only clear it.
        if (skipNextToggle) {
            skipNextToggle = false;
        } else {
            skipNextToggle = true;
            applyTint();
        }
    }

    /**
     * Does nothing until a drawable exists and a tint value was set through this helper; values
     * from loadAttributes go to CompoundButtonCompat and leave the flags unset.
     */
    void applyTint() {
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(button);
        if (buttonDrawable != null && (hasTintList || hasTintMode)) {
            // mutate keeps the tint from reaching other drawables that share this one's constant
            // state.
            buttonDrawable = DrawableCompat.wrap(buttonDrawable).mutate();

            if (hasTintList) {
                DrawableCompat.setTintList(buttonDrawable, tintList);
            }
            if (hasTintMode) {
                DrawableCompat.setTintMode(buttonDrawable, tintMode);
            }
            // The drawable needs the button's current state so a stateful tint picks its color at
            // once.
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(button.getDrawableState());
            }
            button.setButtonDrawable(buttonDrawable);
        }
    }

    /**
     * Below API 17 the width grows by the drawable's intrinsic width, e.g. 100 with a 32px
     * drawable gives 132; otherwise it is unchanged.
     */
    public int adjustWidth(int width) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(button);
            if (buttonDrawable != null) {
                return width + buttonDrawable.getIntrinsicWidth();
            }
        }
        return width;
    }
}
