/*
 * Receives the progress of paged offer wall loading: ad lists arrive as a first set or appended,
 * and the result may carry a code.
 */
package unnamed;

import java.util.List;

public interface OfferWallCallback{
	void onLoadStarted();
	void onLoadError(int code, long time);
	void onAdsLoaded(List<AdObject> ads);
	void onAdsAppended(List<AdObject> ads);
	void onLoadFinished(boolean isLastPage);
	void onLoadResult(boolean success, int code, long time);
	void onLoadResult(boolean success, long time);
}
