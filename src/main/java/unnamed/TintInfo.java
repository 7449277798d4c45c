package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/** A tint list and mode, each with its "is set" flag. */
public class TintInfo {
    public ColorStateList mTintList;
    public PorterDuff.Mode mTintMode;
    public boolean mHasTintList;
    public boolean mHasTintMode;

    public void clear() {
        mTintList = null;
        mHasTintList = false;
        mTintMode = null;
        mHasTintMode = false;
    }
}
