// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: a load
// answers no fill unless a test handed NativeAdBase.nextAd in; impressions and clicks are counted.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
    }
}
