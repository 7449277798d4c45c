// Stand-in for the MoPub SDK (com.mopub), which cannot be had here: a load answers no fill unless
// a test handed MoPubInterstitial.nextAd in; impressions are counted.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
