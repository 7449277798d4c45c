/*
 * Shows a MoPub full-screen interstitial from a host activity with no layout of its own. onCreate
 * reads the placement, slot name and chain index from the intent and starts loadAd. When the
 * listener reports a load and the interstitial is ready, the shared daily show counters in
 * PrefsUtil are advanced and the ad is shown at once. A failure hands over to
 * InterstitialAdManager with the next index and closes the activity, and so does dismissal of the
 * ad. The lifecycle overrides forward pause, stop and resume to MoPub and destroy the interstitial
 * on exit.
 */
package orca.ads.demo.myadlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.UUID;

import unnamed.AdLog;
import unnamed.AdEventTracker;
import unnamed.InterstitialAdManager;
import unnamed.PrefsUtil;

public class MopubInterActivity extends Activity {

    private Context context;

    /**
     * Created in loadAd with this activity; destroyed and set to null in onDestroy.
     */
    private MoPubInterstitial interstitial;
    private long lastShowTime;
    private int showCount;
    private int index;

    private String slotName;
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No content view is set; the activity only hosts the interstitial, which covers it once
        // show() runs.
        context = this;

        AdLog.log(AdLog.TAG_MAIN,"InterstitialAd--activity:MopubInterActivity");

        Intent intent = getIntent();
        String id = intent.getStringExtra("placementId");
        slotName = intent.getStringExtra("slotName");
        // Position in the fallback chain, 0 when absent; a failure passes index+1 to the manager.
        index = intent.getIntExtra("index",0);
        // Random ID for this instance, appended to every log line and report so one display's
        // events can be matched.
        sessionId = UUID.randomUUID().toString();
        loadAd(id);
    }


    /**
     * Daily show count under a date-suffixed key shared with the Facebook activities, so fills
     * from all of them add to one total.
     */
    public int getShowCount(Context context) {
        return PrefsUtil.getInt(context, "admob_ad_show_times"+PrefsUtil.getCurrentDateKey(), 0);
    }

    public void loadAd(final String placementId){
        interstitial = new MoPubInterstitial(this, placementId);
        AdLog.log(AdLog.TAG_MAIN,"InterstitialAd--id:"+placementId+" sessionID:"+sessionId);
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial mopub) {
                // Counters are advanced and show() is called only when isReady() is true;
                // otherwise the load is just logged.
                if (interstitial.isReady()) {

                    AdEventTracker.getInstance(context).report("MOPUB_INTERSTITIAL_FILLED",
                            " sessionID:"+sessionId);
                    AdLog.log(AdLog.TAG_MAIN,slotName+"_MOPUB_INTERSTITIAL_FILLED sessionID:"+sessionId);
                    AdLog.log(AdLog.TAG_DEBUG,slotName+"_MOPUB_INTERSTITIAL_FILLED sessionID:"+sessionId);
                    // The fill counts as a show: the time is stored under today's key and the
                    // daily count is read, incremented and written back, e.g. 0 becomes 1.
                    lastShowTime = System.currentTimeMillis();
                    PrefsUtil.put(context,"admob_ad_show_last_time"+PrefsUtil.getCurrentDateKey(),lastShowTime);
                    showCount = getShowCount(context);
                    showCount++;
                    PrefsUtil.put(context,"admob_ad_show_times"+PrefsUtil.getCurrentDateKey(),showCount);
                    interstitial.show();
                }
                AdLog.log(AdLog.TAG_MAIN,"InterstitialAd--mopubloaded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial mopub, MoPubErrorCode errorCode) {
                AdLog.log(AdLog.TAG_MAIN,slotName+"_MOPUB_INTERSTITIAL__FAIL sessionID:"+sessionId);
                AdLog.log(AdLog.TAG_DEBUG,slotName+"_MOPUB_INTERSTITIAL__FAIL sessionID:"+sessionId);
                AdEventTracker.getInstance(context).report("MOPUB_INTERSTITIAL__FAIL",
                        " sessionID:"+sessionId);
                // Fallback: the manager gets the application context and index+1, since this
                // activity finishes right after.
                InterstitialAdManager.getInstance().showPlatformAd(context.getApplicationContext(), index+1);
                finish();
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial mopub) {
                AdLog.log(AdLog.TAG_MAIN,"InterstitialAd--mopubonInterstitialShown");
                AdEventTracker.getInstance(context).report("MOPUB_INTERSTITIAL_SHOW",
                        " sessionID:"+sessionId);
                AdLog.log(AdLog.TAG_MAIN,slotName+"_MOPUB_INTERSTITIAL_SHOW sessionID:"+sessionId);
                AdLog.log(AdLog.TAG_DEBUG,slotName+"_MOPUB_INTERSTITIAL_SHOW sessionID:"+sessionId);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial mopub) {
                AdEventTracker.getInstance(context).report("MOPUB_INTERSTITIAL_CLICK",
                        " sessionID:"+sessionId);
                AdLog.log(AdLog.TAG_MAIN,slotName+"_MOPUB_INTERSTITIAL_CLICK sessionID:"+sessionId);
                AdLog.log(AdLog.TAG_DEBUG,slotName+"_MOPUB_INTERSTITIAL_CLICK sessionID:"+sessionId);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial mopub) {
                // Dismissal closes the host, whose onDestroy then destroys the interstitial.
                MopubInterActivity.this.finish();
                AdLog.log(AdLog.TAG_MAIN,"InterstitialAd--onAdClosed()");
            }
        });
        interstitial.load();
        AdLog.log(AdLog.TAG_MAIN,slotName+"_MOPUB_INTERSTITIAL_REQUEST sessionID:"+sessionId);
        AdLog.log(AdLog.TAG_DEBUG,slotName+"_MOPUB_INTERSTITIAL_REQUEST sessionID:"+sessionId);
        AdEventTracker.getInstance(context).report("MOPUB_INTERSTITIAL_REQUEST",
                " sessionID:"+sessionId);
    }


    @Override
    protected void onDestroy(){
        super.onDestroy();
        
        // The null check covers a destroy before loadAd ran; clearing the field leaves no
        // reference to the released interstitial.
        if(interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override
    protected void onPause(){
        super.onPause();

        // MoPub's lifecycle hooks receive this activity on pause, stop and resume.
        MoPub.onPause(this);
    }

    @Override
    protected void onStop(){
        super.onStop();

        MoPub.onStop(this);
    }

    @Override
    protected void onResume(){
        super.onResume();

        MoPub.onResume(this);
    }

}
