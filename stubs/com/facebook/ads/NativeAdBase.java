// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: a load
// answers no fill unless a test handed NativeAdBase.nextAd in; impressions and clicks are counted.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag { ALL }

    /** The ad a test hands in for the next load: title, text, image URL, click URL. */
    public static String[] nextAd;
    public static int impressions;
    public static int clicks;

    String[] fill;

    /** Answers a load of {@code ad} on the main thread: the handed-in ad, else no fill. */
    static void answer(final Ad ad, final AdListener listener, final Runnable onFill) {
        final String[] next = nextAd;
        nextAd = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (next != null && ad instanceof NativeAdBase) {
                    ((NativeAdBase) ad).fill = next;
                }
                if (next != null && onFill != null) {
                    onFill.run();
                }
                if (listener == null) {
                    return;
                }
                if (next == null) {
                    listener.onError(ad, AdError.NO_FILL);
                } else {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    /** Counts an impression, and a click on each of the views. */
    static void track(final Ad ad, final AdListener listener, View... views) {
        impressions++;
        if (listener != null) {
            listener.onLoggingImpression(ad);
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicks++;
                        if (listener != null) {
                            listener.onAdClicked(ad);
                        }
                    }
                });
            }
        }
    }
}
