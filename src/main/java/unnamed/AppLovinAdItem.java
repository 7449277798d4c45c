/*
 * Wraps an AppLovin native ad as an AdData, copying the load metadata into inherited fields and
 * reading the star rating once, in the constructor. The image, icon, description, title and
 * call-to-action getters read from the wrapped ad, and fall back to the AdData versions when the
 * ad is null. Most lifecycle, click and listener methods pass straight through to AdData. The
 * class therefore only changes which data fields come from the AppLovin ad.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.applovin.nativeAds.AppLovinNativeAd;

import java.math.BigDecimal;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

public class AppLovinAdItem extends AdData {
    private AppLovinNativeAd nativeAd;

    /**
     * The priority is stored through setType, so getType later returns it. nativeAd must be
     * non-null here because getStarRating is called on it without a check, even though the getters
     * allow null.
     */
    public AppLovinAdItem(AdFlow adFlow, AppLovinNativeAd nativeAd, AdNode mAdNode, String sessionId, int priority, long load_time, int position) {
            this.nativeAd = nativeAd;
            this.adNode = mAdNode ;
            this.sessionId = sessionId ;
            setType(priority);
            this.time = load_time;
            this.position = position ;
            float ratingTemp = nativeAd.getStarRating();
            // Going through the float's decimal string keeps its short form: 4.1f becomes "4.1"
            // and then 4.1, while widening the float directly would give 4.099999904632568.
            BigDecimal b = new BigDecimal(String.valueOf(ratingTemp));
            rating = b.doubleValue();


            this.adFlow = adFlow ;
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
            // A null ad is not an error here; the base class value is returned instead.
            if (nativeAd != null) {
                return nativeAd.getImageUrl();
            }else {
                return super.getImageUrl();
            }
    }

    @Override
    public String getIconUrl() {
            if (nativeAd != null) {
                return nativeAd.getIconUrl();
            }else {
                return super.getIconUrl();
            }
    }

    @Override
    public String getDescription() {
            if (nativeAd != null) {
                return nativeAd.getDescriptionText();
            }else {
                return super.getDescription();
            }
    }

    /**
     * Returns the rating cached at construction; later changes on the AppLovin ad are not seen.
     */
    @Override
    public double getRating() {
        return rating;
    }

    @Override
    public String getTitle() {
            if (nativeAd != null) {
                return nativeAd.getTitle();
            }else {
                return super.getTitle();
            }
    }

    @Override
    public String getCallToAction() {
        if (nativeAd != null) {
            return nativeAd.getCtaText();
        }else {
            return super.getCallToAction();
        }
    }

    @Override
    public Object getNativeAd() {
        return nativeAd;
    }

    @Override
    public void registerViews(View iconView, View parentView) {
        super.registerViews(iconView, parentView);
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
    public void bindClick(Context context, View view) {
        super.bindClick(context, view);
    }

    @Override
    public void setAdCancelListener(Context context, View view) {
        super.setAdCancelListener(context, view);
    }

    @Override
    public void setTouchListener(View.OnTouchListener touchListener) {
        super.setTouchListener(touchListener);
    }

    /**
     * Reads the field directly instead of going through the base getter, unlike BaiduNativeAdData.
     */
    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public AdNode getAdNode() {
        return adNode;
    }

}
