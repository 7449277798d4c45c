// Stand-in for the DU ad SDK (com.duapps.ad, wrapped by the "Baidu" classes), which cannot be had
// here: a load answers no fill unless a test handed InterstitialAd.nextAd in; impressions and
// clicks are counted.
package unnamed;

import android.content.Context;
import android.view.View;

import com.duapps.ad.InterstitialAd;

public class BaiduNativeAd {
    private BaiduNativeListener listener;
    private String[] ad;

    public BaiduNativeAd(Context context, int placementId, int cacheSize) {
    }

    public void setMobulaAdListener(BaiduNativeListener listener) {
        this.listener = listener;
    }

    public void load() {
        final String[] next = InterstitialAd.take();
        InterstitialAd.post(new Runnable() {
            @Override
            public void run() {
                ad = next;
                if (next != null) {
                    listener.onAdLoaded(BaiduNativeAd.this);
                } else {
                    listener.onError(BaiduNativeAd.this, AdErrorCode.NO_FILL);
                }
            }
        });
    }

    public String getImageUrl() {
        return ad[2];
    }

    public String getIconUrl() {
        return ad[2];
    }

    public String getShortDesc() {
        return ad[1];
    }

    public String getTitle() {
        return ad[0];
    }

    public String getCallToAction() {
        return null;
    }

    public double getRatings() {
        return 0;
    }

    /** Showing the bound view counts the impression; a click on it is counted and reported. */
    public void registerViewForInteraction(View view) {
        InterstitialAd.impressions++;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAd.clicks++;
                listener.onClick(BaiduNativeAd.this);
            }
        });
    }
}
