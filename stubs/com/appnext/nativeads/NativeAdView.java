// Stand-in for the Appnext SDK (com.appnext), which cannot be had here: a load answers no fill
// unless a test handed Appnext.nextAd in; impressions and clicks are counted.
package com.appnext.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeAdView extends View {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
