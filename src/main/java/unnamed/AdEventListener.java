package unnamed;

public interface AdEventListener {
    void onAdError(AdErrorCode adErrorCode);

    void onAdLoaded(AdObject adObject);

    void onAdClick();
}
