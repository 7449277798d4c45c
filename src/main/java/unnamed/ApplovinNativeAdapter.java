/*
 * Loads one AppLovin native ad for a slot, records request, fill and failure events, and wraps the
 * result for the rest of the ad library. A call to loadAd starts the SDK load, builds an
 * AppLovinAdItem from the first returned ad, then precaches its images on the main thread before
 * telling the listener the ad is ready. Later calls such as getAdData, setLoadListener,
 * setClickListener and reportImpression read the adWrapper field set during that load, so they do
 * nothing useful until a fill has arrived.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

public class ApplovinNativeAdapter extends AdAdapter {

    public static final String TAG = "fhn";
    private AdNode adNode;
    /**
     * Set only after the type check passes, so it keeps the previous request when a non-native
     * request is rejected.
     */
    private AdFlow adRequest;
    private Context context;
    private AppLovinNativeAd nativeAd;
    private AppLovinAdItem adWrapper;
    /**
     * Replaced on each loadAd call so the request, fill, failure and show events of one load share
     * the same id.
     */
    private String sessionId;

    public ApplovinNativeAdapter(Context context, AdNode adNode) {
        super(context);
        this.adNode = adNode;
        // The application context is kept instead of the given one, so the adapter holds no
        // reference to the caller's context.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadAd(final int count, AdFlow adRequest) {

        AdLog.debug(AdLog.TAG, "ApplovinAdapter start  request ad");
        // Any request whose type is not exactly "native" fails at once with NOT_NATIVE, and no SDK
        // call or event is made.
        if (!adRequest.type.equals("native")) {
            AdLog.debug(AdLog.TAG, "Applovin cannot request this ad:" + adRequest.type);
            listener.onAdError(new AdError(adNode.slot_id, "NOT_NATIVE"));
            return;
        }
        this.adRequest = adRequest;
        final AppLovinSdk sdk = AppLovinSdk.getInstance(context.getApplicationContext());
        sessionId = UUID.randomUUID().toString();
        AdLog.debug(AdLog.EVENT_TAG, adNode.slot_name + "_APPLOVIN_NATIVE_REQUEST" + "    Ad id:" +
                adNode.slot_id + "Ad title:"+ "  SesseionId:" + sessionId);
        AdEventTracker.getInstance(context).reportEvent(adNode.slot_name + "_APPLOVIN_NATIVE_REQUEST", "    Ad id:" +
                adNode.slot_id + "Ad title:"+ "  SesseionId:" + sessionId);
        // Exactly one ad is requested; count is not sent to the SDK and is only passed on to the
        // wrapper.
        sdk.getNativeAdService().loadNativeAds(1, new AppLovinNativeAdLoadListener() {
            @Override
            public void onNativeAdsLoaded(List list) {
                AdLog.debug(AdLog.TAG, "ApplovinAd request success");
                // An empty result is reported as NO_FILL without a tracking event.
                if (list.isEmpty()) {
                    listener.onAdError(new AdError(adNode.slot_id, "NO_FILL"));
                    return;
                }
                // Only the first ad is used even if the SDK returns more.
                nativeAd = (AppLovinNativeAd) list.get(0);
                AdLog.debug(AdLog.EVENT_TAG, adNode.slot_name + "_APPLOVIN_NATIVE_FILLED" + "    Ad id:" + adNode.slot_id +
                        "Ad title:"+nativeAd.getTitle()+"  SesseionId:"+sessionId);
                AdEventTracker.getInstance(context).reportEvent(adNode.slot_name + "_APPLOVIN_NATIVE_FILLED",
                        "    Ad id:" + adNode.slot_id + "Ad title:"+nativeAd.getTitle()+"  SesseionId:"+sessionId);
                // A setting of 600000 is used as is, while 0 falls back to 1800000 ms below.
                long cacheTtl = AdSettings.getInstance(context).getCacheTtl();
                if (cacheTtl == 0) {
                    // default to 30 minutes
                    cacheTtl = 1800000L;
                }
                // The wrapper exists before precaching runs, so getAdData returns it even if image
                // precaching later fails.
                adWrapper = new AppLovinAdItem(ApplovinNativeAdapter.this.adRequest, nativeAd,
                        adNode, sessionId, 10, cacheTtl,count);
                //precache resources
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        sdk.getNativeAdService().precacheResources(nativeAd, new AppLovinNativeAdPrecacheListener() {
                            @Override
                            public void onNativeAdImagesPrecached(AppLovinNativeAd appLovinNativeAd) {
                                listener.onNativeAdLoaded(ApplovinNativeAdapter.this);
                            }

                            @Override
                            public void onNativeAdImagePrecachingFailed(AppLovinNativeAd appLovinNativeAd, int i) {
                                // The SDK error code is passed on as its decimal string.
                                listener.onAdError(new AdError(adNode.slot_id, String.valueOf(i)));

                            }

                            @Override
                            public void onNativeAdVideoPrecachingFailed(AppLovinNativeAd appLovinNativeAd, int i) {

                            }

                            @Override
                            public void onNativeAdVideoPreceached(AppLovinNativeAd appLovinNativeAd) {

                            }
                        });
                    }
                });
            }

            @Override
            public void onNativeAdsFailedToLoad(int i) {
                AdLog.debug(AdLog.TAG, "ApplovinAd request faile");
                // The listener hears of the failure first, then the code is tracked both in the
                // message and in the extras map.
                listener.onAdError(new AdError(adNode.slot_id,String.valueOf(i)));
                HashMap<String,String> paramsExtra = new HashMap<>();
                paramsExtra.put("APPLOVIN_NATIVE_FAIL",String.valueOf(i));
                AdEventTracker.getInstance(context).reportEventDetailed(adNode.slot_name + "_APPLOVIN_NATIVE_FAIL",
                        "","  Ad id:"+adNode.slot_id+"error:"+i+"sessionId"+sessionId,null,paramsExtra);
                AdLog.debug(AdLog.EVENT_TAG,adNode.slot_name + "_APPLOVIN_NATIVE_FAIL"+"  Ad id:"+adNode.slot_id+"error:"+i+"sessionId"+sessionId);
            }
        });
    }

    @Override
    public int getPrecacheCount() {
        // Always 10, whatever count was passed to loadAd.
        return 10;
    }

    @Override
    public AdFlow getFlow() {
        return adRequest;
    }

    @Override
    public String getPlatform() {
        // No platform name is given; it always returns null.
        return null;
    }

    @Override
    public void bindContainer(ViewGroup containerView) {

    }

    @Override
    public View getView() {
        // Always returns null after a warning, so callers must render from getAdData instead.
        AdLog.warn(AdLog.TAG,"platform applovin adapter  back data is null");
        return null;
    }

    @Override
    public AdData getAdData() {

        // Null until a load has filled and built the wrapper.
        if(adWrapper!=null){
            return adWrapper;
        }
        return null;
    }

    @Override
    public void setLoadListener(AdLoadListener listener) {
        AdLog.debug(AdLog.TAG,"setmOnCancelAdListener  applovin");
        // Calls made before a fill are dropped, because there is no wrapper to hold the listener.
        if(adWrapper!=null){
            adWrapper.cancelListener=listener;
        }
    }

    @Override
    public void setClickListener(AdClickListener anAdClickListener) {
        // Like setLoadListener, this has effect only after a fill.
        if(adWrapper!=null){
            AdLog.debug(AdLog.TAG,"applovin adpter mNativeAd setmOnAdClickListener");
            adWrapper.clickListener = anAdClickListener;
        }
    }

    @Override
    public void bindTouchListener(View.OnTouchListener listener) {
        AdLog.debug(AdLog.TAG,"applovin adpter not set ontouchlistener yet ");
    }

    @Override
    public void bindClickListener(View.OnClickListener listener) {
        AdLog.debug(AdLog.TAG,"applovin adpter not set pricacyIconListener yet ");
    }

    @Override
    public void reportImpression() {
        // Does nothing before a fill; getType must be a valid index into SHOW_EVENT_NAMES or the
        // lookup throws.
        if (getAdData() != null) {

            AdLog.debug(AdLog.EVENT_TAG,adNode.slot_name + "_" + AdTypeNames.SHOW_EVENT_NAMES[getAdData().getType()] + "  Ad id:" + adNode.slot_id +
                    "Ad title:" + adWrapper.getTitle() + " SessionId:" + adWrapper.getSessionId());
            AdEventTracker.getInstance(context).reportEvent(adNode.slot_name + "_" + AdTypeNames.SHOW_EVENT_NAMES[getAdData().getType()], "  Ad id:" + adNode.slot_id +
                    "Ad title:" + adWrapper.getTitle() + " SessionId:" + adWrapper.getSessionId());
            // show runs only after both the log line and the tracked event are written.
            getAdData().show();
        }
    }
}
