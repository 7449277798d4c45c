/*
 * Adapts an Appnext NativeAd to AdData, storing the same load metadata as the other adapters.
 * Title and description give an empty string when the ad is null. Call to action is always empty.
 * Image and icon URLs become empty when the ad returns null for them. Landing and deeplink getters
 * return a fixed notice text instead of a URL.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.appnext.nativeads.NativeAd;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

public class NativeAdData extends AdData {
    private NativeAd nativeAd;

    public NativeAdData(AdFlow adFlow, NativeAd nativeAd, AdNode mAdNode, String sessionId, int priority, long load_time, int position) {
        this.adNode = mAdNode;
        this.nativeAd = nativeAd;
        this.sessionId = sessionId;
        setType(priority);
        this.time = load_time;
        this.position = position;

        this.adFlow = adFlow;
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getAdTitle();
    }

    @Override
    public String getCallToAction() {
        if (nativeAd != null) {
            // Both branches return empty, so the Appnext ad's call-to-action text is never shown.
            return "";
        }
        return "";
    }

    @Override
    public String getDescription() {
        if (nativeAd != null) {
            return nativeAd.getAdDescription();
        }
        return "";
    }

    /**
     * Unlike getTitle, this dereferences nativeAd without a check, so it needs a non-null ad. The
     * URL getter is called twice.
     */
    @Override
    public String getImageUrl() {

        if (nativeAd.getWideImageURL() != null) {
            return nativeAd.getWideImageURL();
        } else {
            return "";
        }
    }

    @Override
    public String getIconUrl() {
        if (nativeAd.getIconURL() != null) {
            return nativeAd.getIconURL();
        } else {
            return "";
        }
    }

    /**
     * Returns the inherited rating field, which this constructor does not set.
     */
    @Override
    public double getRating() {
        return rating;
    }

    @Override
    public Object getNativeAd() {
        return nativeAd;
    }

    @Override
    public void setAdCancelListener(Context context, View closeView) {
        // This logs when the listener is attached, not when the close view is clicked.
        AdLog.info(AdLog.TAG, " mopub setAdCancelListener onClick");
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    AdLog.info(AdLog.TAG, "setAdCancelListener cancelListener!=null ");
                    cancelListener.onCancelAd();
                } else {
                    AdLog.info(AdLog.TAG, "setAdCancelListener cancelListener==null ");
                }
            }
        });

    }

    @Override
    public String getLandingUrl() {
        // Callers get a non-empty text that is not a URL, so a check for an empty string will not
        // detect that no URL exists.
        return "appnext native  不提供URL";
    }

    @Override
    public String getDeeplinkUrl() {
        return "appnext native  不提供URL";
    }
}
