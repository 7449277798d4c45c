// Stand-in for the Appnext SDK (com.appnext), which cannot be had here: a load answers no fill
// unless a test handed Appnext.nextAd in; impressions and clicks are counted.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    /** The ad a test hands in for the next load: title, text, image URL, click URL. */
    public static String[] nextAd;
    public static int impressions;
    public static int clicks;

    public static void init(Context context) {
    }

    /** Takes the handed-in ad for a load; null means no fill. */
    public static String[] take() {
        String[] next = nextAd;
        nextAd = null;
        return next;
    }
}
