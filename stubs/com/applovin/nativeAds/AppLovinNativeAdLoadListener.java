// Stand-in for the AppLovin SDK (com.applovin), which cannot be had here: a load answers no fill
// unless a test handed AppLovinSdk.nextAd in; impression postbacks are counted.
package com.applovin.nativeAds;

import java.util.List;

public interface AppLovinNativeAdLoadListener {
    void onNativeAdsLoaded(List<AppLovinNativeAd> ads);

    void onNativeAdsFailedToLoad(int errorCode);
}
