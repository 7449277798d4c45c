// Stand-in for the MoPub SDK (com.mopub), which cannot be had here: a load answers no fill unless
// a test handed MoPubInterstitial.nextAd in; impressions are counted.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    /** The ad a test hands in for the next load: title, text, image URL, click URL. */
    public static String[] nextAd;
    public static int impressions;

    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        final String[] next = nextAd;
        nextAd = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = next != null;
                if (listener == null) {
                    return;
                }
                if (ready) {
                    listener.onInterstitialLoaded(MoPubInterstitial.this);
                } else {
                    listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        impressions++;
        if (listener != null) {
            listener.onInterstitialShown(this);
        }
    }

    public void destroy() {
        listener = null;
    }
}
