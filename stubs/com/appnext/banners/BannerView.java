// Stand-in for the Appnext SDK (com.appnext), which cannot be had here: a load answers no fill
// unless a test handed Appnext.nextAd in; impressions and clicks are counted.
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.appnext.base.Appnext;
import com.appnext.core.AppnextError;

public class BannerView extends View {
    private String placementId;
    private BannerListener listener;
    private boolean loaded;

    public BannerView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Appnext.clicks++;
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize size) {
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        final String[] next = Appnext.take();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = next != null;
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(placementId);
                } else {
                    listener.onError(new AppnextError("No Ads"));
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) {
            Appnext.impressions++;
            listener.adImpression();
        }
    }
}
