// Stand-in for the Appnext SDK (com.appnext), which cannot be had here: a load answers no fill
// unless a test handed Appnext.nextAd in; impressions and clicks are counted.
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnVideoEnded;

public class RewardedVideo extends Interstitial {
    public RewardedVideo(Context context, String placementId) {
        super(context, placementId);
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
    }
}
