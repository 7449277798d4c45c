/*
 * Shows a Facebook Audience Network banner as a full-screen interstitial. onCreate reads the
 * placement, slot name, chain index and layout type from the launching intent, picks one of three
 * layouts, then loadAd builds the AdView and starts the request. The listener callbacks drive the
 * rest. A failure hands off to InterstitialAdManager with the next index and closes the activity,
 * while a fill advances today's shared show counters in PrefsUtil and puts the banner into the
 * container. Impressions and clicks are only logged and reported, each tagged with the
 * per-activity session ID.
 */
package orca.ads.demo.myadlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.UUID;

import mobi.android.adlibrary.R;

import unnamed.AdLog;
import unnamed.AdEventTracker;
import unnamed.InterstitialAdManager;
import unnamed.PrefsUtil;

public class FacebookBannerActivity extends Activity{
    /**
     * Host for the banner; it is cleared and refilled in onAdLoaded, so initViews must have looked
     * it up before the ad can load.
     */
    private LinearLayout container;
    private long lastShowTime;
    private Context context;
    private String slotName;
    private String sessionId;
    private int showCount;
    /**
     * Position of this source in the manager's fallback chain; on failure index+1 is passed on,
     * e.g. index 0 hands over to 1.
     */
    private int index;
    /**
     * Layout choice from the intent: 1 is top, 2 is center, any other value is bottom; a missing
     * extra defaults to 1.
     */
    private int type;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = FacebookBannerActivity.this;
        Intent intent = getIntent();
        String id = intent.getStringExtra("placementId");
        slotName = intent.getStringExtra("slotName");
        index = intent.getIntExtra("index",0);
        type = intent.getIntExtra("type",1);
        AdLog.log(AdLog.TAG_MAIN,"InterstitialAd--activity:FBBannerActivity-type"+type);
        // A fresh random ID per activity instance, added to every log line and tracker report so
        // the request, fill, show and click of this one banner can be matched.
        sessionId = UUID.randomUUID().toString();
        if(type == 1) {
            setContentView(R.layout.fb_banner_top_activity);
        } else if(type == 2) {
            setContentView(R.layout.fb_banner_center_activity);
        } else {
            setContentView(R.layout.fb_banner_bottom_activity);
        }
        // initViews has to run before loadAd because the load callback writes into container.
        initViews();
        loadAd(id);
    }

    /**
     * 初始化控件
     */
    public void initViews(){
        container = (LinearLayout) findViewById(R.id.fragment_container);
    }

    /**
     * Reads today's show count from a key suffixed with the current date key, so a new date key
     * starts at 0; the same key is written by the other ad activities, so all their fills add to
     * one total.
     */
    public int getShowCount(Context context) {
        return PrefsUtil.getInt(context, "admob_ad_show_times"+PrefsUtil.getCurrentDateKey(), 0);
    }

    public void loadAd(final String placementId){
        // Kept in a field so onDestroy can release it whatever state the request reached.
        adView = new AdView(context, placementId, AdSize.e);
        // Set a listener to get notified on changes or when the user interact with the ad.
        adView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                AdLog.log(AdLog.TAG_MAIN, "facebook request error:"+adError.b());
                AdLog.log(AdLog.TAG_DEBUG, "facebook request error:"+adError.b());
                String eventName = slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_REQUEST_FAIL";
                AdEventTracker.getInstance(context)
                        .report(eventName, " sessionID:" + sessionId);
                AdLog.log(AdLog.TAG_MAIN,eventName+"_" + placementId + " sessionID:" + sessionId);
                AdLog.log(AdLog.TAG_DEBUG,eventName+"_" + placementId + " sessionID:" + sessionId);
                // Fallback: after reporting the failure, the manager is asked to show the next
                // source (index+1) with the application context, since this activity finishes
                // right after.
                InterstitialAdManager.getInstance().showPlatformAd(context.getApplicationContext(), index+1);
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A fill, not an impression, counts as a show: the time is stored under today's
                // last-time key and the daily count is read, incremented and written back, e.g. a
                // stored 2 becomes 3.
                lastShowTime = System.currentTimeMillis();
                PrefsUtil.put(context,"admob_ad_show_last_time"+PrefsUtil.getCurrentDateKey(),lastShowTime);
                showCount = getShowCount(context);
                showCount++;
                AdLog.log(AdLog.TAG_MAIN,"InterstitialAd--mCurrentTime()" + showCount);
                PrefsUtil.put(context,"admob_ad_show_times"+PrefsUtil.getCurrentDateKey(),showCount);
                // removeAllViews leaves the new AdView as the container's only child before it is
                // made visible.
                container.removeAllViews();
                container.setVisibility(View.VISIBLE);
                container.addView(adView);
                String eventName = slotName+"_FACEBOOK_INTERSTITIAL_BANNER_AD_FILLED";
                AdEventTracker.getInstance(context)
                        .report(eventName, " sessionID:" + sessionId);
                AdLog.log(AdLog.TAG_MAIN,eventName+"_" + PrefsUtil.getCurrentDateKey() +" sessionID:"+sessionId);
                AdLog.log(AdLog.TAG_DEBUG,eventName+" sessionID:"+sessionId);
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdLog.log(AdLog.TAG_MAIN,slotName+"_FACEBOOK_INTERSTITIAL_BANNER_AD_CLICK sessionID:"+sessionId);
                AdLog.log(AdLog.TAG_DEBUG,slotName+"_FACEBOOK_INTERSTITIAL_BANNER_AD_CLICK sessionID:"+sessionId);
                String eventName = slotName+"_FACEBOOK_INTERSTITIAL_BANNER_AD_CLICK";
                AdEventTracker.getInstance(context).report(eventName, " sessionID:"+sessionId);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Impression is only reported and logged here; the counters were already advanced
                // on load.
                String eventName = slotName+"_FACEBOOK_INTERSTITIAL_BANNER_AD_SHOW";
                AdEventTracker.getInstance(context)
                        .report(eventName, " sessionID:" + sessionId);
                AdLog.log(AdLog.TAG_MAIN,eventName+"_" +
                        PrefsUtil.getCurrentDateKey());
                AdLog.log(AdLog.TAG_DEBUG,eventName+" sessionID:" +sessionId);
            }
        });
        // The request event is the only one that also carries the slot name in its detail text.
        AdEventTracker.getInstance(context).report(slotName+"_FACEBOOK_INTERSTITIAL_BANNER_AD_REQUEST",
                "  Ad_SlotName:"+slotName+" sessionID:"+sessionId);
        adView.a();
        AdLog.log(AdLog.TAG_MAIN, slotName+"_FACEBOOK_INTERSTITIAL_BANNER_AD_REQUEST sessionID:"+sessionId);
        AdLog.log(AdLog.TAG_DEBUG, slotName+"_FACEBOOK_INTERSTITIAL_BANNER_AD_REQUEST sessionID:"+sessionId);
    }


    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Releases the banner when the activity goes away, whether it loaded, failed or is still
        // pending.
        if(adView != null){
            adView.destroy();
        }
    }

    @Override
    protected void onPause(){
        super.onPause();

    }

    @Override
    protected void onStop(){
        super.onStop();

    }

    @Override
    protected void onResume(){
        super.onResume();

    }

}
