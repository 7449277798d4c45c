// Stand-in for the DU ad SDK (com.duapps.ad, wrapped by the "Baidu" classes), which cannot be had
// here: a load answers no fill unless a test handed InterstitialAd.nextAd in; impressions and
// clicks are counted.
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import unnamed.BaiduInterstitialListener;

public class InterstitialAd {
    public enum Type { SCREEN }

    /** The ad a test hands in for the next DU load: title, text, image URL, click URL. */
    public static String[] nextAd;
    public static int impressions;
    public static int clicks;

    private BaiduInterstitialListener listener;
    private boolean ready;

    public InterstitialAd(Context context, int placementId, Type type) {
    }

    /** Takes the handed-in ad for a DU load; null means no fill. */
    public static String[] take() {
        String[] next = nextAd;
        nextAd = null;
        return next;
    }

    /** Runs a DU callback on the main thread, as the SDK does. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public void setInterstitialListener(BaiduInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final String[] next = take();
        post(new Runnable() {
            @Override
            public void run() {
                ready = next != null;
                if (listener == null) {
                    return;
                }
                if (ready) {
                    listener.onAdReceive();
                } else {
                    listener.onAdFail(1001);
                }
            }
        });
    }

    public void show() {
        if (ready) {
            ready = false;
            impressions++;
        }
    }
}
