/*
 * Adapts a BaiduNativeAd to AdData. The constructor copies the load metadata into inherited
 * fields. Every content getter reads straight from the wrapped ad with no null check, so nativeAd
 * must be non-null for the object's whole life. registerViews gives only the ad layout to the
 * Baidu ad, and the close view forwards clicks to the shared cancelListener when one is set. The
 * remaining methods delegate to AdData.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

public class BaiduNativeAdData extends AdData {

    private BaiduNativeAd nativeAd;

    public BaiduNativeAdData(AdFlow adFlow, BaiduNativeAd nativeAd, AdNode mAdNode, String sessionId, int priority, long load_time, int position) {
        this.adNode = mAdNode;
        this.nativeAd = nativeAd;
        this.sessionId = sessionId;
        setType(priority);
        this.time = load_time;
        this.position = position;
        this.adFlow = adFlow;
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public boolean isClicked() {
        return super.isClicked();
    }

    @Override
    public int getType() {
        return super.getType();
    }

    @Override
    public void setType(int type) {
        super.setType(type);
    }

    @Override
    public String getImageUrl() {
        return nativeAd.getImageUrl();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public String getDescription() {
        return nativeAd.getShortDesc();
    }

    @Override
    public double getRating() {
        // The rating is read from the ad on each call rather than cached at construction.
        return nativeAd.getRatings();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getCallToAction() {
        return nativeAd.getCallToAction();
    }

    @Override
    public Object getNativeAd() {
        return nativeAd;
    }

    /**
     * The second view is ignored; only the whole ad layout is registered for interaction.
     */
    @Override
    public void registerViews(View adLayout, View videoView) {
        nativeAd.registerViewForInteraction(adLayout);
    }

    @Override
    public String getLandingUrl() {
        return super.getLandingUrl();
    }

    @Override
    public String getDeeplinkUrl() {
        return super.getDeeplinkUrl();
    }

    @Override
    public void bindClick(Context context, View clickView) {
        super.bindClick(context, clickView);
    }

    @Override
    public void setAdCancelListener(Context context, View closeView) {
        // Any earlier click listener on the close view is replaced. cancelListener is read at
        // click time, so a listener set after this call still receives the cancel.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLog.info(AdLog.TAG, "baidu setAdCancelListener onClick");
                if (cancelListener != null) {
                    AdLog.info(AdLog.TAG, "baidu setAdCancelListener cancelListener!=null ");
                    cancelListener.onCancelAd();
                } else {
                    AdLog.info(AdLog.TAG, "baidu setAdCancelListener cancelListener==null ");
                }
            }
        });

    }

    @Override
    public void setTouchListener(final View.OnTouchListener listener) {
        super.setTouchListener(listener);

    }

    @Override
    public String getSessionId() {
        return super.getSessionId();
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
