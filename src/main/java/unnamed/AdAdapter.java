package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** One network's load of one flow entry; once loaded it is the ad's handle. */
public abstract class AdAdapter implements LoadedAd {

    /** What an adapter reports its load through. */
    public abstract static class Listener {
        public void onAdLoaded(AdAdapter banner) {
        }

        public void onNativeAdLoaded(AdAdapter adapter) {
        }

        public void onAdLoaded(LoadedInterstitial interstitial) {
        }

        public void onAdLoaded(VideoAdData video) {
        }

        public void onAdError(AdError error) {
        }

        public void onAdClicked() {
        }

        public void onVideoError(int code) {
        }

        public void onVideoEnded() {
        }

        public void onAdClosed() {
        }

        public void onAdOpened() {
        }
    }

    public Listener listener;

    public AdAdapter(Context context) {
    }

    public abstract void loadAd(int index, AdFlow flow);

    public abstract AdFlow getFlow();

    public abstract View getView();

    @Override
    public abstract AdData getAdData();

    public abstract void setLoadListener(AdLoadListener listener);

    public abstract void setClickListener(AdClickListener listener);

    public String getSessionId() {
        return null;
    }

    public abstract void bindClickListener(View.OnClickListener listener);

    public abstract void bindTouchListener(View.OnTouchListener listener);

    public abstract void bindContainer(ViewGroup container);

    public int getPlatformId() {
        return 10;
    }

    public abstract void reportImpression();

    public void setConfig(AdConfig config) {
    }

    public String getPlatform() {
        return null;
    }

    public int getPrecacheCount() {
        return 0;
    }

    @Override
    public void setOnAdClickListener(AdClickListener listener) {
        setClickListener(listener);
    }

    @Override
    public void setOnCancelAdListener(AdLoadListener listener) {
        setLoadListener(listener);
    }

    @Override
    public void setOnPrivacyIconClickListener(View.OnClickListener listener) {
        bindClickListener(listener);
    }

    @Override
    public Object getReason() {
        return null;
    }
}
