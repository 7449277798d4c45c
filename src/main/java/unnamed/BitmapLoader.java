package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {
    /** The decoded file, or null for a null, missing or unreadable path. */
    public static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
