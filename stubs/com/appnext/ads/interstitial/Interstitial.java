// Stand-in for the Appnext SDK (com.appnext), which cannot be had here: a load answers no fill
// unless a test handed Appnext.nextAd in; impressions and clicks are counted.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
    private final String placementId;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private OnAdError onAdError;
    private boolean ready;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        onAdOpened = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void loadAd() {
        final String[] next = Appnext.take();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = next != null;
                if (ready && onAdLoaded != null) {
                    onAdLoaded.adLoaded(placementId);
                } else if (!ready && onAdError != null) {
                    onAdError.adError("No Ads");
                }
            }
        });
    }

    /** Shows the loaded ad full screen; the stand-in counts the impression. */
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        Appnext.impressions++;
        if (onAdOpened != null) {
            onAdOpened.adOpened();
        }
    }
}
