// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: a load
// answers no fill unless a test handed NativeAdBase.nextAd in; impressions and clicks are counted.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag flag) {
        answer(this, listener, null);
    }

    /** Unregisters the views of an earlier binding. */
    public void A() {
    }

    public void destroy() {
        listener = null;
    }

    public CharSequence p() {
        return fill == null ? null : fill[0];
    }

    public CharSequence q() {
        return fill == null ? null : fill[1];
    }

    public CharSequence r() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        track(this, listener, clickableViews.toArray(new View[0]));
    }
}
