/*
 * Receives the events of one interstitial ad's life; each callback passes the ad, and errors add a
 * code.
 */
package unnamed;

public interface InterstitialListener{
	void onAdLoaded(AdObject ad);
	void onAdError(AdObject ad, AdErrorCode error);

    void onAdClicked(AdObject ad);
    void onImpressionLogged(AdObject ad);
    
    void onDisplayed(AdObject ad);
    void onDismissed(AdObject ad);
}
