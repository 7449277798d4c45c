/*
 * Shows a Facebook native ad in a full-screen layout. onCreate reads the placement, slot name,
 * chain index and layout type from the intent, picks a one- or two-button layout, looks up the
 * views and starts loadAd. The NativeAdListener decides what follows. On error the manager is
 * asked to show the next source (index+1) and the activity closes; on load the daily show counters
 * in PrefsUtil are advanced and bindAd fills the views and registers them for interaction.
 * Impression and click callbacks only log and report, tagged with the per-activity session ID.
 */
package orca.ads.demo.myadlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mobi.android.adlibrary.R;

import unnamed.AdLog;
import unnamed.AdEventTracker;
import unnamed.InterstitialAdManager;
import unnamed.PrefsUtil;

public class FacebookNativeActivity extends Activity{

    /**
     * Receives the AdChoices view, inserted as its first child in bindAd.
     */
    private LinearLayout choicesContainer;
    private TextView titleText;
    private TextView descriptionText;
    private TextView subtitleText;
    private MediaView mediaView;
    private AdIconView adIconView;
    private View callToActionView;
    /**
     * Root of the ad content; initViews hides it and bindAd shows it, so nothing half-filled is
     * visible while the request runs.
     */
    private View adContainer;
    private View closeButton;
    private ImageView iconImage;
    private long lastShowTime;
    private Context context;
    private String slotName;
    private String sessionId;
    private int showCount;
    private int type;
    /**
     * Position of this source in the manager's fallback chain; a failure passes index+1 on.
     */
    private int index;
    private NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = FacebookNativeActivity.this;
        Intent intent = getIntent();
        String id = intent.getStringExtra("placementId");
        slotName = intent.getStringExtra("slotName");
        index = intent.getIntExtra("index",0);
        // A missing type defaults to 1, which picks the single-button layout; any other value
        // picks the twobutton variant.
        type = intent.getIntExtra("type",1);
        AdLog.log(AdLog.TAG_MAIN,"InterstitialAd--activity:FBNativeActivity-type:"+type);
        // Random ID for this activity instance, attached to every event so one display's request,
        // fill, show and click can be joined.
        sessionId = UUID.randomUUID().toString();
        if(type == 1) {
            setContentView(R.layout.layout_ad_view_model_thirteen);
        } else {
            setContentView(R.layout.layout_ad_view_model_thirteen_twobutton);
        }
        // Views must be looked up first because onAdLoaded calls bindAd, which writes into them.
        initViews();
        loadAd(id);
    }

          /**
     * 初始化控件
     */
    public void initViews(){
        adContainer = findViewById(R.id.rl_view_container);
        titleText = (TextView) findViewById(R.id.ad_title_text);
        subtitleText = (TextView) findViewById(R.id.ad_subtitle_Text);
        descriptionText = (TextView) findViewById(R.id.ad_description_Text);
        callToActionView = findViewById(R.id.calltoaction_text);
        closeButton = findViewById(R.id.close_ad);
        adIconView = (AdIconView) findViewById(R.id.native_ad_icon);
        mediaView = (MediaView) findViewById(R.id.ad_fb_cover_image);
        choicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        // The casts above assume both layouts define these ids with matching view classes.
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Daily show count under a date-suffixed key that the other ad activities share, so their
     * fills add to one total; 0 when nothing is stored for today.
     */
    public int getShowCount(Context context) {
        return PrefsUtil.getInt(context, "admob_ad_show_times"+PrefsUtil.getCurrentDateKey(), 0);
    }

    /**
     * Called from onAdLoaded with the loaded nativeAd. It shows the container, adds an
     * AdChoicesView, copies text into whichever views the layout has, wires the close view to
     * finish, and registers container, media view, icon view and call-to-action with the SDK.
     */
    public void bindAd(NativeAd ad) {
        ad.A();
        adContainer.setVisibility(View.VISIBLE);
        // Add the Facebook AdChoicesView.
        AdChoicesView adChoicesView = new AdChoicesView(this, ad, true);
        // Index 0 puts the AdChoices view ahead of anything already in the container.
        choicesContainer.addView(adChoicesView, 0);
        if(ad == null){
            return;
        }

        if(mediaView != null){
            mediaView.setVisibility(View.VISIBLE);
            if(iconImage != null){
                iconImage.setVisibility(View.GONE);
            }
        }

        // Each text view is filled only if the chosen layout provides it, so either layout may
        // leave a field out.
        if(titleText != null){
            titleText.setText(ad.p());
        }
        if(subtitleText != null){
            subtitleText.setText(ad.q());
        }
        // The call-to-action text is set only for a TextView; a view of another type keeps its
        // layout content but is still registered as clickable below.
        if(callToActionView != null && callToActionView instanceof TextView){
            ((TextView) callToActionView).setText(ad.r());
        }
        // The close listener is attached only when the close view is a TextView; tapping it
        // finishes the activity, and onDestroy then releases the ad.
        if(closeButton != null && closeButton instanceof TextView){
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Register the CTA view to listen for clicks.
        List<View> clickableViews = new ArrayList<View>();
        // The call-to-action is the only entry in the clickable list handed to the SDK along with
        // the container, media and icon views.
        clickableViews.add(callToActionView);
        ad.registerViewForInteraction(
                adContainer,
                mediaView,
                adIconView,
                clickableViews);
    }

    public void loadAd(final String placementId){
        // Kept in a field so onAdLoaded binds this same object and onDestroy can destroy it.
        nativeAd = new NativeAd(context, placementId);
        // Set a listener to get notified when the ad was loaded.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                AdLog.log(AdLog.TAG_MAIN, "facebook request error:"+error.b());
                AdLog.log(AdLog.TAG_DEBUG, "facebook request error:"+error.b());
                AdEventTracker.getInstance(context)
                        .report(slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_REQUEST_FAIL", " sessionID:" + sessionId);
                AdLog.log(AdLog.TAG_MAIN,slotName +"_FACEBOOK_INTERSTITIAL_NATIVE_AD_REQUEST_FAIL_"
                        + placementId + " sessionID:" + sessionId);
                AdLog.log(AdLog.TAG_DEBUG,slotName+"_FACEBOOK_INTERSTITIAL_NATIVE_AD_REQUEST_FAIL_"
                        + placementId + " sessionID:" + sessionId);
                // Fallback: the next source in the chain (index+1) is requested with the
                // application context because this activity finishes on the next line.
                InterstitialAdManager.getInstance().showPlatformAd(context.getApplicationContext(), index+1);
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A fill counts as a show: the time goes under today's last-time key and the daily
                // count is read, incremented and stored, e.g. 4 becomes 5.
                lastShowTime = System.currentTimeMillis();
                PrefsUtil.put(context,"admob_ad_show_last_time"+PrefsUtil.getCurrentDateKey(),lastShowTime);
                showCount = getShowCount(context);
                showCount++;
                AdLog.log(AdLog.TAG_MAIN,"InterstitialAd--mCurrentTime()" + showCount);
                PrefsUtil.put(context,"admob_ad_show_times"+PrefsUtil.getCurrentDateKey(),showCount);
                // Views are bound before the FILLED event is reported.
                bindAd(nativeAd);
                AdEventTracker.getInstance(context)
                        .report(slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_FILLED", " sessionID:" + sessionId);
                AdLog.log(AdLog.TAG_MAIN, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_FILLED_"+
                        PrefsUtil.getCurrentDateKey()+" sessionID:"+sessionId);
                AdLog.log(AdLog.TAG_DEBUG, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_FILLED"
                        +" sessionID:"+sessionId);
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdLog.log(AdLog.TAG_MAIN,slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_CLICK sessionID:"+sessionId);
                AdLog.log(AdLog.TAG_DEBUG,slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_CLICK sessionID:"+sessionId);
                AdEventTracker.getInstance(context)
                        .report(slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_CLICK", " sessionID:"+sessionId);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                AdEventTracker.getInstance(context)
                        .report(slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_SHOW", " sessionID:" + sessionId);
                AdLog.log(AdLog.TAG_MAIN, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_SHOW_" +
                        PrefsUtil.getCurrentDateKey());
                AdLog.log(AdLog.TAG_DEBUG, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_SHOW sessionID:" +sessionId);
            }

            // Required by NativeAdListener; nothing is done here, and the load below asks the SDK
            // to cache all media with the ad.
            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        // Initiate a request to load an ad.
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        AdLog.log(AdLog.TAG_MAIN, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_REQUEST sessionID:"+sessionId);
        AdLog.log(AdLog.TAG_DEBUG, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_REQUEST sessionID:"+sessionId);
        AdEventTracker.getInstance(context).report(slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_REQUEST",
                " sessionID:"+sessionId);
    }


    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Releases the native ad on exit, whether it loaded, failed or is still pending.
        if(nativeAd != null){
            nativeAd.destroy();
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
