package unnamed;

import android.view.View;

/**
 * The handle of a loaded ad, as {@link AdListener#onAdLoaded} hands it on.
 */
public interface LoadedAd {
    void setOnAdClickListener(AdClickListener listener);

    void setOnCancelAdListener(AdLoadListener listener);

    void setOnPrivacyIconClickListener(View.OnClickListener listener);

    AdData getAdData();

    /** Null means the ad loaded. */
    Object getReason();
}
