package unnamed;

import android.content.Context;

public class BrowserUtil {
    /** No browser test is made; the caller only logs the answer. */
    public static boolean shouldTestBrowser(Context context) {
        return false;
    }
}
