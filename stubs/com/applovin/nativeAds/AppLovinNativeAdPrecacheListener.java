// Stand-in for the AppLovin SDK (com.applovin), which cannot be had here: a load answers no fill
// unless a test handed AppLovinSdk.nextAd in; impression postbacks are counted.
package com.applovin.nativeAds;

public interface AppLovinNativeAdPrecacheListener {
    void onNativeAdImagesPrecached(AppLovinNativeAd ad);

    void onNativeAdImagePrecachingFailed(AppLovinNativeAd ad, int errorCode);

    void onNativeAdVideoPrecachingFailed(AppLovinNativeAd ad, int errorCode);

    void onNativeAdVideoPreceached(AppLovinNativeAd ad);
}
