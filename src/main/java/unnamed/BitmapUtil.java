package unnamed;

import android.graphics.Bitmap;

public class BitmapUtil {
    public static Bitmap decodeFile(String path) {
        return BitmapLoader.loadBitmap(path);
    }
}
