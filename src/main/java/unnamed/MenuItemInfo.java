package unnamed;

import android.graphics.drawable.Drawable;

public class MenuItemInfo {
    public boolean checked;
    public CharSequence title;
    public Drawable icon;
    public String key;
}
