/*
 * Holds shared ad-loader state and settings, and relays events from an inner AdEventListener to an
 * optional AdLoaderListener. Clicks reach the listener whenever one is set, errors only after
 * setErrorEnabled(true), and loaded events are dropped here. The query methods return zero or
 * null, and preload does nothing, so subclasses supply real behavior.
 */
package unnamed;

import android.content.Context;

public class BaseAdLoader<T> {
    public String adUnitId;
    public long loadTime;
    public volatile boolean loaded;
    public volatile boolean shown;
    public volatile boolean expired;
    public volatile boolean destroyed;
    public int retryCount;
    public long timeoutMillis;
    protected Context context;
    protected int placementId;
    protected AdLoaderListener listener;
    protected volatile boolean loading;
    protected volatile boolean pending;
    protected volatile boolean failed;
    protected Object options;
    /**
     * Reads listener and errorEnabled each time an event fires, so later setListener or
     * setErrorEnabled calls apply to subsequent events.
     */
    protected AdEventListener eventListener = new AdEventListener() {
        @Override
        public void onAdError(AdErrorCode adErrorCode) {
            if (listener != null && errorEnabled) {
                listener.onAdError(BaseAdLoader.this, adErrorCode);
            }
        }

        @Override
        public void onAdLoaded(AdObject adObject) {
        }

        @Override
        public void onAdClick() {
            if (listener != null) {
                listener.onAdClicked(BaseAdLoader.this);
            }
        }
    };
    /**
     * Defaults to false, so errors are discarded until enabled.
     */
    private boolean errorEnabled;

    public BaseAdLoader(Context context, int placementId, long timeoutMillis) {
        // Delegates with an empty string as adUnitId.
        this(context, placementId, timeoutMillis, "");
    }

    public BaseAdLoader(Context context, int placementId, long timeoutMillis, String adUnitId) {
        this.timeoutMillis = timeoutMillis;
        this.context = context;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        NetworkUtils.validate(placementId);
    }

    public void setErrorEnabled(boolean errorEnabled) {
        this.errorEnabled = errorEnabled;
    }

    public void setListener(AdLoaderListener listener) {
        this.listener = listener;
    }

    public int getLoadLimit() {
        return 0;
    }

    /**
     * Returns null in this class, so callers must handle having no ad.
     */
    public T getAd() {
        return null;
    }

    public int getRefreshInterval() {
        return 0;
    }

    /**
     * Does nothing here; markLastSuccessTime matters only to overriding subclasses.
     */
    public void preload(boolean markLastSuccessTime) {
    }

    public int getCacheSize() {
        return 0;
    }

    public int countValidAds() {
        return 0;
    }
}
