package unnamed;

public interface AdListener2 {
    void onAdLoaded(AdObject adObject);

    void onAdClicked(BaseAdLoader loader);

    void onAdError(BaseAdLoader loader, AdErrorCode adErrorCode);
}
