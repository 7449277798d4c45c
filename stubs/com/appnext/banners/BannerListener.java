// Stand-in for the Appnext SDK (com.appnext), which cannot be had here: a load answers no fill
// unless a test handed Appnext.nextAd in; impressions and clicks are counted.
package com.appnext.banners;

import com.appnext.core.AppnextError;

public class BannerListener {
    public void onError(AppnextError error) {
    }

    public void onAdLoaded(String placementId) {
    }

    public void adImpression() {
    }

    public void onAdClicked() {
    }
}
