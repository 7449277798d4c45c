// Stand-in for the AppLovin SDK (com.applovin), which cannot be had here: a load answers no fill
// unless a test handed AppLovinSdk.nextAd in; impression postbacks are counted.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;

import java.util.Collections;

/** The SDK object also serves as its native-ad service and its postback service. */
public class AppLovinSdk {
    /** The ad a test hands in for the next load: title, text, image URL, click URL. */
    public static String[] nextAd;
    public static int impressions;

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public AppLovinSdk getNativeAdService() {
        return this;
    }

    public AppLovinSdk getPostbackService() {
        return this;
    }

    public void loadNativeAds(int count, final AppLovinNativeAdLoadListener listener) {
        final String[] next = nextAd;
        nextAd = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (next == null) {
                    listener.onNativeAdsFailedToLoad(204);
                } else {
                    listener.onNativeAdsLoaded(Collections.singletonList(new AppLovinNativeAd(next[0], next[1], next[2], next[3])));
                }
            }
        });
    }

    public void precacheResources(final AppLovinNativeAd ad, final AppLovinNativeAdPrecacheListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeAdImagesPrecached(ad);
            }
        });
    }

    public void dispatchPostbackAsync(String url, AppLovinPostbackListener listener) {
        impressions++;
        listener.onPostbackSuccess(url);
    }
}
