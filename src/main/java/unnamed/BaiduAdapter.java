/*
 * Adapts the Baidu (com.duapps) SDK to the AdAdapter contract for banner, native and fullscreen
 * interstitial ads. loadAd branches on flow.type, builds the SDK object from the numeric flow.key
 * and starts the load, then stores a new sessionId and reports a REQUEST event. Native results go
 * through the shared nativeListener field into onNativeLoaded, which builds BaiduNativeAdData and
 * notifies the inherited listener. Clicks reach the caller through adData.clickListener, which
 * setClickListener can set only after native data exists. reportImpression later reports the show
 * event and calls show on that data.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.duapps.ad.InterstitialAd;
import com.duapps.ad.banner.BannerAdView;
import com.duapps.ad.banner.BannerCloseStyle;
import com.duapps.ad.banner.BannerStyle;

import java.util.UUID;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

public class BaiduAdapter extends AdAdapter {
    private Context context;
    private AdData adData;
    private AdNode adNode;
    private BannerAdView bannerView;
    private BaiduNativeAd nativeAd;
    private String sessionId;
    private AdFlow flow;
    private InterstitialAd interstitialAd;
    /**
     * Stored so that nativeListener, which has no index of its own, can pass it on to
     * onNativeLoaded.
     */
    private int index;
    private LoadedInterstitial loadedInterstitial;

    public BaiduAdapter(Context context, AdNode adNode) {
        super(context);
        this.context = context;
        this.adNode = adNode;
        // Overrides the context assigned above with the application context, which every SDK
        // object and tracker call then uses.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadAd(int index, final AdFlow flow) {
        AdLog.log(AdLog.MAIN_TAG, "baidu ad start load" + "    Ad id:" + adNode.slot_id + " Ad name:" + adNode.slot_name);
        this.flow = flow;
        this.index = index;
        if ("banner".equals(flow.type)) {
            // flow.key must parse as an integer, otherwise Integer.valueOf throws
            // NumberFormatException before any request starts.
            bannerView = new BannerAdView(context, Integer.valueOf(flow.key), 5, new BaiduBannerListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("ContentValues", "onAdLoaded");
                    AdLog.log(AdLog.EVENT_TAG, BaiduAdapter.this.adNode.slot_name + "_" + "BAIDU_BANNER_FILLED" + "    Ad id:" + BaiduAdapter.this.adNode.slot_id + "  SesseionId:" + sessionId);
                    AdEventTracker.getInstance(BaiduAdapter.this.context).report(BaiduAdapter.this.adNode.slot_name + "_" + "BAIDU_BANNER_FILLED", "    Ad id:" + BaiduAdapter.this.adNode.slot_id + "  SesseionId:" + sessionId);
                    listener.onAdLoaded(BaiduAdapter.this);
                }

                @Override
                public void onError(String error) {
                    Log.d("ContentValues", "onError:" + error);
                    AdLog.log(AdLog.EVENT_TAG, BaiduAdapter.this.adNode.slot_name + "_" + "BAIDU_BANNER_FAIL" + "    Ad id:" + BaiduAdapter.this.adNode.slot_id + "  SesseionId:" + sessionId);
                    AdEventTracker.getInstance(BaiduAdapter.this.context).report(BaiduAdapter.this.adNode.slot_name + "_" + "BAIDU_BANNER_FAIL", "    Ad id:" + BaiduAdapter.this.adNode.slot_id + "  SesseionId:" + sessionId);
                    listener.onAdError(new AdError(adNode.slot_id, error));
                }
            });
            bannerView.setBgStyle(BannerStyle.STYLE_BLUE);
            bannerView.setCloseStyle(BannerCloseStyle.STYLE_BOTTOM);
            bannerView.setGravity(14);
            bannerView.load();
            // sessionId is assigned right after load() starts, and the callbacks read the field
            // when they run rather than when they are created.
            sessionId = UUID.randomUUID().toString();
            AdLog.log(AdLog.EVENT_TAG, adNode.slot_name + "_" + "BAIDU_BANNER_REQUEST" + "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);
            AdEventTracker.getInstance(context).report(adNode.slot_name + "_" + "BAIDU_BANNER_REQUEST", "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);

        } else if ("native".equals(flow.type)) {
            // A native flow key is parsed as an integer in the same way; the BaiduNativeAd is
            // rebuilt on each load and wired to the shared nativeListener.
            nativeAd = new BaiduNativeAd(context, Integer.valueOf(flow.key), 1);
            if (nativeAd != null) {
                nativeAd.setMobulaAdListener(nativeListener);
                nativeAd.load();
            }
            sessionId = UUID.randomUUID().toString();
            AdLog.log(AdLog.EVENT_TAG, adNode.slot_name + "_" + "BAIDU_NATIVE_REQUEST" + "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);
            AdEventTracker.getInstance(context).report(adNode.slot_name + "_" + "BAIDU_NATIVE_REQUEST", "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);
        } else if ("fullscreen".equals(flow.type)) {
            // The InterstitialAd is created once from the first key and reused, and the listener
            // is replaced on each load.
            if (interstitialAd == null) {
                interstitialAd = new InterstitialAd(context, Integer.parseInt(flow.key), InterstitialAd.Type.SCREEN);
            }
            interstitialAd.setInterstitialListener(new BaiduInterstitialListener() {
                @Override
                public void onAdFail(int errorCode) {
                    AdLog.log(AdLog.MAIN_TAG, "appnext request error:" + errorCode);
                    AdError error = new AdError();
                    error.key = adNode.slot_id;
                    // The numeric error code goes in as its decimal string in both label and
                    // extra.
                    error.label = String.valueOf(errorCode);
                    error.extra = String.valueOf(errorCode);
                    listener.onAdError(error);
                }

                @Override
                public void onAdReceive() {
                    AdLog.log(AdLog.MAIN_TAG, "baidu request adLoaded:");
                    // Forwards the LoadedInterstitial built just before load() for this request.
                    listener.onAdLoaded(loadedInterstitial);
                }
            });
            sessionId = UUID.randomUUID().toString();
            AdLog.log(AdLog.EVENT_TAG, adNode.slot_name + "_" + "BAIDU_INTERSTITIAL_REQUEST" + "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);
            AdEventTracker.getInstance(context).report(adNode.slot_name + "_" + "BAIDU_INTERSTITIAL_REQUEST", "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);

            loadedInterstitial = new LoadedInterstitial(context, interstitialAd, adNode);
            interstitialAd.load();

        } else {
            AdLog.log(AdLog.MAIN_TAG, "no baidu_type");
        }
    }


    /**
     * Created together with the adapter and shared by every native load; it reads the adNode,
     * sessionId, index and adData fields as they are when each callback fires.
     */
    BaiduNativeListener nativeListener = new BaiduNativeListener() {

        @Override
        public void onError(BaiduNativeAd ad, AdErrorCode error) {
            AdLog.error(AdLog.MAIN_TAG, "baidu onNativeFail reason:" + error.getErrorMessage() + "---code:" + error.getErrorCode());
            AdEventTracker.getInstance(context).report(adNode.slot_name + "_" + "BAIDU_NATIVE_FAIL", "    Ad id:" + adNode.slot_id + "errorCode:" + error.getErrorCode() + "  SesseionId:" + sessionId);
            AdError adError = new AdError();
            adError.key = adNode.slot_id;
            // Native failures are reported with the fixed label "OTHER"; the SDK code and message
            // only reach the logs and the tracker.
            adError.label = "OTHER";
            listener.onAdError(adError);
        }

        @Override
        public void onAdLoaded(BaiduNativeAd nativeAd) {
            AdEventTracker.getInstance(context).report(adNode.slot_name + "_" + "BAIDU_NATIVE_FILLED", "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);
            onNativeLoaded(nativeAd, adNode, index);
        }


        @Override
        public void onClick(BaiduNativeAd ad) {
            AdEventTracker.getInstance(context).report(adNode.slot_name + "_" + "BAIDU_NATIVE_CLICK", "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);

            // Forwards a click only when native data exists and a click listener was attached
            // through setClickListener.
            if (adData != null && adData.clickListener != null) {
                if (adData == null) {
                    AdLog.log(AdLog.MAIN_TAG, "baidu data is null");
                    return;
                }
                if (adData.clickListener == null) {
                    AdLog.log(AdLog.MAIN_TAG, "baidu data is null");
                }
                AdLog.log(AdLog.MAIN_TAG, "baidu adapter mOnAdClickListener != null from network ");
                adData.clickListener.onAdClick();
            } else {
                AdLog.log(AdLog.MAIN_TAG, "baidu adapter mOnAdClickListener == null network onclick listener failed");
            }
        }

    };

    /**
     * Returns silently for a null ad, so the listener is not told. Parses the timeout the same way
     * as the Appnext native path: 0 becomes 2,700,000 ms. The data is built with the field
     * this.adNode, which is the same node the callback passes in.
     */
    private void onNativeLoaded(final BaiduNativeAd nativeAd, final AdNode adNode,
                                int index) {
        if (nativeAd == null) {
            return;
        }
        long timeout = AdSettings.getInstance(context).getBaiduTimeout();
        // Fall back to 45 minutes when no timeout is configured
        timeout = timeout == 0 ? 45 * 60 * 1000 : timeout;
        if (nativeAd != null)
            adData = new BaiduNativeAdData(flow, nativeAd, this.adNode, sessionId, 9, timeout, index);
        AdLog.log(AdLog.MAIN_TAG, "设置内容广告超时时间：" + adData.time);
        // Reports a FILLED-style event named from the slot name plus "_9", including the ad title
        // and session id.
        AdEventTracker.getInstance(context).report(adNode.slot_name + "_9", "    Ad id:" + adNode.slot_id + "Ad title:" + adData.getTitle() + "  seesionID" + sessionId);
        listener.onNativeAdLoaded(this);
        AdLog.log(AdLog.MAIN_TAG, "baidu native " + adData.getType() + "baidu ad adapter onLoad call back");
    }

    @Override
    public View getView() {
        AdLog.warn(AdLog.MAIN_TAG, "platform baidu back data is null");
        return bannerView;
    }

    @Override
    public AdData getAdData() {
        return adData;
    }

    @Override
    public void setClickListener(AdClickListener clickListener) {
        if (adData != null) {
            AdLog.log(AdLog.MAIN_TAG, "baidu adpter mNativeAd setmOnAdClickListener");
            adData.clickListener = clickListener;
        }
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public void bindClickListener(View.OnClickListener listener) {
    }

    @Override
    public void bindTouchListener(View.OnTouchListener listener) {

    }

    @Override
    public void bindContainer(ViewGroup container) {
    }

    @Override
    public int getPlatformId() {
        return 9;
    }

    @Override
    public void reportImpression() {
        if (getAdData() != null) {
            AdEventTracker.getInstance(context).report(adNode.slot_name + "_" + AdTypeNames.SHOW_EVENT_NAMES[getAdData().getType()], "  Ad id:" + adNode.slot_id + "Ad title:" + adData.getTitle() + " SessionId:" + adData.getSessionId());
            getAdData().show();
        }
    }

    @Override
    public void setLoadListener(AdLoadListener listener) {

    }

    @Override
    public AdFlow getFlow() {
        return flow;
    }
}
