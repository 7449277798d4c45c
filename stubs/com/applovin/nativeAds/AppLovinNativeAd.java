// Stand-in for the AppLovin SDK (com.applovin), which cannot be had here: a load answers no fill
// unless a test handed AppLovinSdk.nextAd in; impression postbacks are counted.
package com.applovin.nativeAds;

public class AppLovinNativeAd {
    private final String title;
    private final String text;
    private final String imageUrl;
    private final String clickUrl;

    public AppLovinNativeAd(String title, String text, String imageUrl, String clickUrl) {
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
    }

    public float getStarRating() {
        return 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return imageUrl;
    }

    public String getDescriptionText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getCtaText() {
        return null;
    }

    public String getCaptionText() {
        return text;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getImpressionTrackingUrl() {
        return clickUrl;
    }
}
