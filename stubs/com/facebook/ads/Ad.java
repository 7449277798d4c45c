// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: a load
// answers no fill unless a test handed NativeAdBase.nextAd in; impressions and clicks are counted.
package com.facebook.ads;

public interface Ad {
}
