/*
 * Callback pair telling a caller whether a requested batch of ads is ready or unavailable.
 */
package unnamed;

public interface AdsReadyCallback{
	void onAdsReady();
	void onAdsUnavailable();
}
