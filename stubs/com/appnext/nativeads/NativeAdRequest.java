// Stand-in for the Appnext SDK (com.appnext), which cannot be had here: a load answers no fill
// unless a test handed Appnext.nextAd in; impressions and clicks are counted.
package com.appnext.nativeads;

public class NativeAdRequest {
    public enum CachingPolicy { ALL }

    public enum CreativeType { ALL }

    public enum VideoLength { SHORT }

    public enum VideoQuality { HIGH }

    public NativeAdRequest setPostback(String postback) {
        return this;
    }

    public NativeAdRequest setCategories(String categories) {
        return this;
    }

    public NativeAdRequest setCachingPolicy(CachingPolicy policy) {
        return this;
    }

    public NativeAdRequest setCreativeType(CreativeType type) {
        return this;
    }

    public NativeAdRequest setVideoLength(VideoLength length) {
        return this;
    }

    public NativeAdRequest setVideoQuality(VideoQuality quality) {
        return this;
    }
}
