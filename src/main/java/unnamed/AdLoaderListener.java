/*
 * Callbacks through which an ad loader reports loads, clicks and errors.
 */
package unnamed;

public interface AdLoaderListener {
    void onAdLoaded(AdObject adObject);

    void onAdClicked(BaseAdLoader loader);

    void onAdError(BaseAdLoader loader, AdErrorCode adErrorCode);
}
