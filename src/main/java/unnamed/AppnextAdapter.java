/*
 * Wraps the Appnext SDK so that banner, interstitial, native and rewarded-video ads fit the shared
 * AdAdapter contract. loadAd reads flow.type, builds the matching SDK object, attaches callbacks
 * and starts the request. Each callback logs and reports an event through AdEventTracker, then
 * forwards the result to the inherited listener. Fields carry state between calls: flow, the
 * current sessionId, the reused interstitial, the last bannerView and the native adData. The
 * banner listener must be built before it is attached, so loadAd calls initBannerListener first.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;

import java.util.UUID;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

public class AppnextAdapter extends AdAdapter {
    private AdNode adNode;
    private AdData adData;
    private AdLoadListener loadListener;
    private AdClickListener clickListener;
    private LoadedInterstitial loadedInterstitial;
    private Context context;
    private BannerView bannerView;
    private Interstitial interstitial;
    private AdFlow flow;
    /**
     * Session id for the current banner or native request, regenerated on each such load; the
     * callbacks read this field when they fire, so a newer load changes the id that earlier
     * callbacks report.
     */
    private String sessionId;
    /**
     * Built by initBannerListener only when the flow type is banner, and kept until the next
     * banner load replaces it.
     */
    private BannerListener bannerListener;

    public AppnextAdapter(Context context, AdNode adNode) {
        super(context);
        this.context = context;
        this.adNode = adNode;
    }

    @Override
    public AdFlow getFlow() {
        return flow;
    }

    /**
     * Dispatches on the exact, case-sensitive flow.type string: "banner", "fullscreen", "native"
     * or "rewardedvideo". Any other value only logs and starts no request, so no load or error
     * callback reaches the listener.
     */
    @Override
    public void loadAd(final int index, final AdFlow flow) {
        this.flow = flow;
        AdLog.log(AdLog.MAIN_TAG, "flow.type:" + flow.type + "----flow.key:" + flow.key);
        // Runs for every type but only builds a listener for banners, and it must come before the
        // banner branch attaches bannerListener.
        initBannerListener(flow, index);
        if ("banner".equals(flow.type)) {
            // A fresh UUID per banner request ties the REQUEST, FILLED, FAIL and CLICK events of
            // one load together.
            sessionId = UUID.randomUUID().toString();
            AdLog.log(AdLog.EVENT_TAG, adNode.slot_name + "_APPNEXT_BANNER_REQUEST" + "    Ad id:" + adNode.slot_id + " " + "sessionID:" + sessionId);
            AdEventTracker.getInstance(context).report(adNode.slot_name + "_APPNEXT_BANNER_REQUEST", "    Ad id:" + adNode.slot_id + " " + "sessionID:" + sessionId);
            // A new BannerView is made on every banner load, and getView returns only the newest
            // one.
            bannerView = new BannerView(context);
            bannerView.setPlacementId(flow.key);
            // Placement comes from flow.key, and the size is fixed to medium rectangle with muted,
            // auto-playing creatives.
            bannerView.setBannerSize(BannerSize.MEDIUM_RECTANGLE);
            bannerView.loadAd(new BannerAdRequest().setMute(true)
                    .setAutoPlay(true));
            bannerView.setBannerListener(bannerListener);
        } else if ("fullscreen".equals(flow.type)) {
            // The Interstitial is created once, for the first flow.key seen, and reused on later
            // fullscreen loads even if flow.key changes.
            if (interstitial == null) {
                interstitial = new Interstitial(context, flow.key);
            }
            // Every fullscreen load registers a new set of callbacks on the shared Interstitial,
            // replacing the previous ones.
            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String placementId) {
                    AdLog.log(AdLog.MAIN_TAG, "appnext request adLoaded:");
                    // Hands the caller the LoadedInterstitial wrapper rather than the raw SDK
                    // object; the wrapper is assigned just before interstitial.loadAd() is
                    // started.
                    listener.onAdLoaded(loadedInterstitial);
                }
            });
            interstitial.setOnAdOpenedCallback(new OnAdOpened() {
                @Override
                public void adOpened() {
                }
            });
            interstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                }
            });
            interstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                }
            });
            interstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    // Interstitial events take their session id from the LoadedInterstitial
                    // wrapper, not from the sessionId field used by banners and natives.
                    AdLog.log(AdLog.EVENT_TAG, adNode.slot_name + "_APPNEXT_INTERSTITIAL_FAIL" + "    Ad id:" + adNode.slot_id + " " + "sessionID:" + loadedInterstitial.getSessionId());
                    AdEventTracker.getInstance(context).report(adNode.slot_name + "_APPNEXT_INTERSTITIAL_FAIL", "    Ad id:" + adNode.slot_id + " " + "sessionID:" + loadedInterstitial.getSessionId());
                    AdLog.log(AdLog.MAIN_TAG, "appnext request error:" + error);
                    // The raw SDK error text goes into both label and extra; key is the slot id.
                    AdError loadError = new AdError();
                    loadError.key = adNode.slot_id;
                    loadError.label = error;
                    loadError.extra = error;
                    listener.onAdError(loadError);
                }
            });
            // The wrapper is rebuilt on each load around the same shared Interstitial, so each
            // request reports its own wrapper's session id.
            loadedInterstitial = new LoadedInterstitial(context, interstitial, adNode);
            interstitial.loadAd();
            AdLog.log(AdLog.EVENT_TAG, adNode.slot_name + "_APPNEXT_INTERSTITIAL_REQUEST" + "    Ad id:" + adNode.slot_id + " " + "sessionID:" + loadedInterstitial.getSessionId());
            AdEventTracker.getInstance(context).report(adNode.slot_name + "_APPNEXT_INTERSTITIAL_REQUEST", "    Ad id:" + adNode.slot_id + " " + "sessionID:" + loadedInterstitial.getSessionId());
        } else if ("native".equals(flow.type)) {
            // Native requests get their own UUID, which is also stored in the NativeAdData built
            // on load.
            sessionId = UUID.randomUUID().toString();
            final NativeAd ad = new NativeAd(context, flow.key);
            ad.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(NativeAd nativeAd) {
                    super.onAdLoaded(nativeAd);
                    // Timeout comes from AdSettings; with 0 the fallback is 45 * 60 * 1000 =
                    // 2,700,000 ms.
                    long timeout = AdSettings.getInstance(context).getNativeTimeout();
                    // Fall back to 45 minutes when no timeout is configured
                    timeout = timeout == 0 ? 45 * 60 * 1000 : timeout;
                    // Built from the flow field, not the flow parameter, so it reflects whatever
                    // flow the latest loadAd call stored.
                    AppnextAdapter.this.adData = new NativeAdData(AppnextAdapter.this.flow, nativeAd, adNode, sessionId, 12, timeout, index);
                    AdEventTracker.getInstance(context).report(AppnextAdapter.this.adNode.slot_name + "_APPNEXT_NATIVE_FILLED", "    Ad id:" + AppnextAdapter.this.adNode.slot_id + "Ad title:  seesionID" + AppnextAdapter.this.sessionId);
                    AdLog.log(AdLog.EVENT_TAG, AppnextAdapter.this.adNode.slot_name + "_APPNEXT_NATIVE_FILLED" + "    Ad id:" + AppnextAdapter.this.adNode.slot_id + "Ad title:  seesionID" + AppnextAdapter.this.sessionId);
                    // The native path checks for a null listener before forwarding the load or
                    // error; the other branches call listener without a check.
                    if (listener != null) {
                        AdLog.log(AdLog.MAIN_TAG, "appnext  native adapter onLoad callback");
                        // Passes the adapter itself; the caller then reads the native data through
                        // getAdData.
                        listener.onNativeAdLoaded(AppnextAdapter.this);
                    }
                }

                @Override
                public void onAdClicked(NativeAd nativeAd) {
                    super.onAdClicked(nativeAd);
                    AdEventTracker.getInstance(context).report(adNode.slot_name + "_APPNEXT_NATIVE_CLICK", "    Ad id:" + adNode.slot_id + "Ad title:  seesionID" + sessionId);
                    AdLog.log(AdLog.EVENT_TAG, adNode.slot_name + "_APPNEXT_NATIVE_CLICK" + "    Ad id:" + adNode.slot_id + "Ad title:  seesionID" + sessionId);
                }

                @Override
                public void onError(NativeAd nativeAd, AppnextError appnextError) {
                    super.onError(nativeAd, appnextError);
                    String msg;
                    // A null SDK error becomes an empty message, so reports and AdError never
                    // carry the text "null".
                    if (appnextError != null) {
                        msg = appnextError.getErrorMessage();
                    } else {
                        msg = "";
                    }
                    AdEventTracker.getInstance(context).report(adNode.slot_name + "_APPNEXT_NATIVE_FAIL", "    Ad id:" + adNode.slot_id + "errorMessage:" + msg + "  SesseionId:" + sessionId);
                    AdLog.log(AdLog.EVENT_TAG, adNode.slot_name + "_APPNEXT_NATIVE_FAIL" + "    Ad id:" + adNode.slot_id + "errorMessage:" + msg + "  SesseionId:" + sessionId);
                    if (listener != null) {
                        AdError error = new AdError(adNode.slot_id, msg);
                        listener.onAdError(error);
                    }
                }

                @Override
                public void adImpression(NativeAd ad) {
                    super.adImpression(ad);
                    AdEventTracker.getInstance(context).report(adNode.slot_name + "_APPNEXT_NATIVE_SHOW", "    Ad id:" + adNode.slot_id + "Ad title:  seesionID" + sessionId);
                    AdLog.log(AdLog.EVENT_TAG, adNode.slot_name + "_APPNEXT_NATIVE_SHOW" + "    Ad id:" + adNode.slot_id + "Ad title:  seesionID" + sessionId);

                }
            });
            AdEventTracker.getInstance(context).report(adNode.slot_name + "_APPNEXT_NATIVE_REQUEST", "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);
            AdLog.log(AdLog.EVENT_TAG, adNode.slot_name + "_APPNEXT_NATIVE_REQUEST" + "    Ad id:" + adNode.slot_id + "  SesseionId:" + sessionId);
            // Postback and categories are empty, and caching, creative type and video settings are
            // fixed for every native request.
            NativeAdRequest adRequest = new NativeAdRequest()
                    .setPostback("")
                    .setCategories("")
                    .setCachingPolicy(NativeAdRequest.CachingPolicy.ALL)
                    .setCreativeType(NativeAdRequest.CreativeType.ALL)
                    .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                    .setVideoQuality(NativeAdRequest.VideoQuality.HIGH);
            ad.loadAd(adRequest);

        } else if ("rewardedvideo".equals(flow.type)) {
            // Unlike the interstitial, a new RewardedVideo is created on every load, and callbacks
            // go straight to the listener without event reporting.
            final RewardedVideo video = new RewardedVideo(context, flow.key);
            video.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                    AdLog.log(AdLog.MAIN_TAG, "appnext_adClicked");
                    listener.onAdClicked();
                }
            });
            video.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerID) {
                    AdLog.log(AdLog.MAIN_TAG, "appnext_adLoaded");
                    // Wraps the loaded video with context and slot so the caller can show it
                    // later.
                    VideoAdData videoAdData = new VideoAdData(context, video, adNode);
                    listener.onAdLoaded(videoAdData);
                }
            });
            video.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    AdLog.log(AdLog.MAIN_TAG, "appnext_adError:" + error);
                    // Map the SDK's error text to a video error code
                    switch (error) {
                        // Exact, case-sensitive match: "No Ads" yields 3, "Connection Error"
                        // yields 2, and any other text falls to the default and yields 1.
                        case "No Ads":
                            listener.onVideoError(3);
                            break;
                        case "Connection Error":
                            listener.onVideoError(2);
                            break;
                        default:
                            listener.onVideoError(1);
                            break;
                    }
                }
            });
            video.setOnVideoEndedCallback(new OnVideoEnded() {
                @Override
                public void videoEnded() {
                    AdLog.log(AdLog.MAIN_TAG, "appnext_videoEnded");
                    listener.onVideoEnded();
                }
            });
            video.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    AdLog.log(AdLog.MAIN_TAG, "appnext_onAdClosed");
                    listener.onAdClosed();
                }
            });
            video.setOnAdOpenedCallback(new OnAdOpened() {
                @Override
                public void adOpened() {
                    AdLog.log(AdLog.MAIN_TAG, "appnext_adOpened");
                    listener.onAdOpened();
                }
            });
            video.loadAd();
        } else {
            AdLog.log(AdLog.MAIN_TAG, "no appnext_type");
        }
    }

    /**
     * Public, but only builds a listener when flow.type is "banner"; for other types
     * bannerListener keeps its earlier value. The index parameter is accepted but not read here.
     */
    public void initBannerListener(final AdFlow flow, final int index) {
        if ("banner".equals(flow.type)) {
            bannerListener = new BannerListener() {

                @Override

                public void onError(AppnextError error) {
                    super.onError(error);
                    AdEventTracker.getInstance(context).report(adNode.slot_name + "_APPNEXT_BANNER_FAIL", "    Ad id:" + adNode.slot_id + " " + "sessionID:" + sessionId);
                    AdLog.log(AdLog.EVENT_TAG, adNode.slot_name + "_APPNEXT_BANNER_FAIL" + "    Ad id:" + adNode.slot_id + " " + "sessionID:" + sessionId);

                    String errMsg;
                    if (error != null) {
                        errMsg = error.getErrorMessage();
                    } else errMsg = "";
                    AdLog.log(AdLog.MAIN_TAG, "APPNEXT_BANNER_AD request failed:" + errMsg);
                    // The SDK message is only logged; the forwarded AdError always carries the
                    // fixed label "NETWORK_FAILD" with the slot id.
                    AdError loadError = new AdError(adNode.slot_id, "NETWORK_FAILD");
                    listener.onAdError(loadError);
                }

                @Override
                public void onAdLoaded(String url) {
                    super.onAdLoaded(url);
                    AdLog.log(AdLog.MAIN_TAG, "APPNEXT_BANNER_AD request success ");
                    AdLog.log(AdLog.EVENT_TAG, adNode.slot_name + "_APPNEXT_BANNER_FILLED" + "    Ad id:" + adNode.slot_id + " " + "sessionID:" + sessionId);
                    AdEventTracker.getInstance(context).report(adNode.slot_name + "_APPNEXT_BANNER_FILLED", "    Ad id:" + adNode.slot_id + " " + "sessionID:" + sessionId);
                    // Passes the adapter itself, so the caller gets the banner through getView.
                    listener.onAdLoaded(AppnextAdapter.this);
                }

                @Override
                public void adImpression() {
                    super.adImpression();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // The click listener is optional, and the click event is reported whether or
                    // not one is set.
                    if (clickListener != null) {
                        clickListener.onAdClick();
                    }
                    AdLog.log(AdLog.EVENT_TAG, adNode.slot_name + "_APPNEXT_BANNER_CLICK" + "    Ad id:" + adNode.slot_id + " " + "sessionID:" + sessionId);
                    AdEventTracker.getInstance(context).report(adNode.slot_name + "_APPNEXT_BANNER_CLICK", "    Ad id:" + adNode.slot_id + " " + "sessionID:" + sessionId);
                }
            };
        }
    }

    @Override
    public View getView() {
        AdLog.warn(AdLog.MAIN_TAG, "platform AppnextAdManger back data is null");
        return bannerView;
    }

    @Override
    public AdData getAdData() {
        return adData;
    }

    @Override
    public void setLoadListener(AdLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void setClickListener(AdClickListener listener) {
        this.clickListener = listener;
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
        return 11;
    }

    @Override
    public void reportImpression() {
    }

    @Override
    public void setConfig(AdConfig config) {
        super.setConfig(config);
    }

}
