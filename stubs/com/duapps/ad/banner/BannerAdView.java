// Stand-in for the DU ad SDK (com.duapps.ad, wrapped by the "Baidu" classes), which cannot be had
// here: a load answers no fill unless a test handed InterstitialAd.nextAd in; impressions and
// clicks are counted.
package com.duapps.ad.banner;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.duapps.ad.InterstitialAd;

import unnamed.BaiduBannerListener;

public class BannerAdView extends LinearLayout {
    private final BaiduBannerListener listener;
    private boolean loaded;

    public BannerAdView(Context context, int placementId, int refreshSeconds, BaiduBannerListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAd.clicks++;
            }
        });
    }

    public void setBgStyle(BannerStyle style) {
    }

    public void setCloseStyle(BannerCloseStyle style) {
    }

    public void load() {
        final String[] next = InterstitialAd.take();
        InterstitialAd.post(new Runnable() {
            @Override
            public void run() {
                loaded = next != null;
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onError("no fill");
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            InterstitialAd.impressions++;
        }
    }
}
