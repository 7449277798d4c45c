// Stand-in for the Appnext SDK (com.appnext), which cannot be had here: a load answers no fill
// unless a test handed Appnext.nextAd in; impressions and clicks are counted.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.appnext.base.Appnext;
import com.appnext.core.AppnextError;

import java.util.List;

public class NativeAd {
    private NativeAdListener listener;
    private String[] ad;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        final String[] next = Appnext.take();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ad = next;
                if (listener == null) {
                    return;
                }
                if (next != null) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, new AppnextError("No Ads"));
                }
            }
        });
    }

    public String getAdTitle() {
        return ad == null ? null : ad[0];
    }

    public String getAdDescription() {
        return ad == null ? null : ad[1];
    }

    public String getWideImageURL() {
        return ad == null ? null : ad[2];
    }

    public String getIconURL() {
        return ad == null ? null : ad[2];
    }

    /** The stand-in has no images to show. */
    public void downloadAndDisplayImage(ImageView view, String url) {
    }

    public void setMediaView(MediaView mediaView) {
    }

    public void registerClickableViews(List<View> views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Appnext.clicks++;
                        if (listener != null) {
                            listener.onAdClicked(NativeAd.this);
                        }
                    }
                });
            }
        }
    }

    /** Binding the ad view shows the ad: the impression is counted. */
    public void setNativeAdView(NativeAdView view) {
        Appnext.impressions++;
        if (listener != null) {
            listener.adImpression(this);
        }
    }
}
