package unnamed;

/**
 * What a request reports through: a native or banner ad, an error, or an interstitial (the
 * caller calls {@link LoadedInterstitial#show()}).
 */
public interface AdListener {
    void onAdLoaded(LoadedAd ad);

    void onAdError(AdError error);

    void onInterstitialAdLoaded(LoadedInterstitial interstitial);
}
