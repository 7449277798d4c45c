// Stand-in for the MoPub SDK (com.mopub), which cannot be had here: a load answers no fill unless
// a test handed MoPubInterstitial.nextAd in; impressions are counted.
package com.mopub.common;

import android.app.Activity;

public class MoPub {
    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
