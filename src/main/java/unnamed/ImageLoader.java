package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Loads an image URL into an ImageView on a background thread; the placeholder shows meanwhile.
 */
public class ImageLoader {
    private String url;
    private int placeholderRes;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader dontAnimate() {
        return this;
    }

    public ImageLoader placeholder(int resId) {
        this.placeholderRes = resId;
        return this;
    }

    public void into(final ImageView view) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        if (StringUtil.isEmpty(url)) {
            return;
        }
        final String source = url;
        new Thread(() -> {
            InputStream in = null;
            try {
                in = HttpUtil.openStream(source);
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                DebugLog.debug("image load failed: " + source + " " + e);
            } finally {
                StreamUtil.closeQuietly(in);
            }
        }).start();
    }
}
