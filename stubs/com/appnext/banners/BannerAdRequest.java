// Stand-in for the Appnext SDK (com.appnext), which cannot be had here: a load answers no fill
// unless a test handed Appnext.nextAd in; impressions and clicks are counted.
package com.appnext.banners;

public class BannerAdRequest {
    public BannerAdRequest setMute(boolean mute) {
        return this;
    }

    public BannerAdRequest setAutoPlay(boolean autoPlay) {
        return this;
    }
}
