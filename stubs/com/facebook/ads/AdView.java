// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: a load
// answers no fill unless a test handed NativeAdBase.nextAd in; impressions and clicks are counted.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void a() {
        NativeAdBase.answer(this, listener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            NativeAdBase.track(this, listener, this);
        }
    }
}
