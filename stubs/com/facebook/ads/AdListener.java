// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: a load
// answers no fill unless a test handed NativeAdBase.nextAd in; impressions and clicks are counted.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
