package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatDrawableManager;

/** The tint helpers that the support library keeps package-private. */
public class DrawableUtils {
    /** Nothing to fix on the API levels the app runs on. */
    public static void fixDrawable(Drawable drawable) {
    }

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return android.support.v7.widget.DrawableUtils.parseTintMode(value, defaultMode);
    }

    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        if (tint.mHasTintList || tint.mHasTintMode) {
            ColorStateList list = tint.mHasTintList ? tint.mTintList : null;
            PorterDuff.Mode mode = tint.mHasTintMode ? tint.mTintMode : PorterDuff.Mode.SRC_IN;
            if (list == null || mode == null) {
                drawable.clearColorFilter();
            } else {
                drawable.setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(
                        list.getColorForState(state, 0), mode));
            }
        } else {
            drawable.clearColorFilter();
        }
    }

    /** The app defines no built-in tint lists. */
    public static ColorStateList getTintList(Context context, int resId) {
        return null;
    }
}
