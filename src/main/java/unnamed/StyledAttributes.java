package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;

/** The styled attributes of a view, read through the support library's TintTypedArray. */
public class StyledAttributes {
    private final TintTypedArray array;

    private StyledAttributes(TintTypedArray array) {
        this.array = array;
    }

    public static StyledAttributes obtainStyledAttributes(Context context, AttributeSet set, int[] attrs,
                                                          int defStyleAttr, int defStyleRes) {
        return new StyledAttributes(TintTypedArray.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes));
    }

    public int getResourceId(int index, int defValue) {
        return array.getResourceId(index, defValue);
    }

    public boolean hasValue(int index) {
        return array.hasValue(index);
    }

    public ColorStateList getColorStateList(int index) {
        return array.getColorStateList(index);
    }

    public int getInt(int index, int defValue) {
        return array.getInt(index, defValue);
    }

    public void recycle() {
        array.recycle();
    }
}
