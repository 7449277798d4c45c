/*
 * Shows one MoPub interstitial for an ad slot. onCreate reads the placement id, slot name and
 * index from the launching Intent, makes a new session id, and starts a load. When the ad loads
 * and is ready, the activity saves the time and raises a per-day show count in preferences, then
 * shows the ad at once. On failure it passes index + 1 to InterstitialAdManager and closes itself,
 * and it also closes when the ad is dismissed. Each request, fill, show, click and failure is
 * reported and logged with the same session id.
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

public class MopubInterSingleActivity extends Activity {
    private MoPubInterstitial interstitial;

    private int showTimes;
    private long lastShowTime;
    private Context context;
    /**
     * A random UUID made once per onCreate, which ties together every event reported by this
     * activity instance.
     */
    private String sessionId;
    private String slotName;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AdLog.log(AdLog.TAG_PRIMARY, "InterstitialAd--activity:" + "MopubInterSingleActivity");
        AdLog.log(AdLog.TAG_SECONDARY, "InterstitialAd--activity:" + "MopubInterSingleActivity");

        Intent intent = getIntent();
        String id = intent.getStringExtra("placementId");
        slotName = intent.getStringExtra("slotName");
        // If the Intent has no "index" extra, 0 is used, so a failure asks InterstitialAdManager
        // for index 1.
        index = intent.getIntExtra("index", 0);
        sessionId = UUID.randomUUID().toString();
        loadAd(id);
    }

    /**
     * The key ends with PrefsUtil.getCurrentDateKey(), so each date keeps its own counter and a
     * date with no saved count starts from the default 0.
     */
    public int getShowTimes(Context context) {
        return PrefsUtil.getInt(context, "admob_ad_show_times" + PrefsUtil.getCurrentDateKey(), 0);
    }

    public void loadAd(String id) {
        interstitial = new MoPubInterstitial(this, id);
        AdLog.log(AdLog.TAG_PRIMARY, "MopubInterSingleActivity-InterstitialAd--id:" + id);
        AdLog.log(AdLog.TAG_SECONDARY, "MopubInterSingleActivity-InterstitialAd--id:" + id);
        // The listener is attached before load() is called below, so the load's callbacks are
        // handled here.
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                // The interstitial has been loaded and can now be shown.
                if (MopubInterSingleActivity.this.interstitial.isReady()) {
                    AdEventTracker.getInstance(context).reportEvent("MOPUB_INTERSTITIAL_FILLED", " sessionID:" + sessionId);
                    AdLog.log(AdLog.TAG_PRIMARY, slotName + "_MOPUB_INTERSTITIAL_FILLED sessionID:" + sessionId);
                    AdLog.log(AdLog.TAG_SECONDARY, slotName + "_MOPUB_INTERSTITIAL_FILLED sessionID:" + sessionId);
                    lastShowTime = System.currentTimeMillis();
                    PrefsUtil.put(context, "admob_ad_show_last_time" + PrefsUtil.getCurrentDateKey(), lastShowTime);
                    // Read-then-write increment: if 2 is stored for today, showTimes becomes 3 and
                    // 3 is saved. Both this count and the time are written before show() is
                    // called.
                    showTimes = getShowTimes(context);
                    showTimes = showTimes + 1;
                    PrefsUtil.put(context, "admob_ad_show_times" + PrefsUtil.getCurrentDateKey(), showTimes);
                    MopubInterSingleActivity.this.interstitial.show();
                }
                AdLog.log(AdLog.TAG_PRIMARY, "InterstitialAd--mopubloaded");
                AdLog.log(AdLog.TAG_SECONDARY, "InterstitialAd--mopubloaded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                AdLog.log(AdLog.TAG_PRIMARY, slotName + "_MOPUB_INTERSTITIAL__FAIL sessionID:" + sessionId);
                AdLog.log(AdLog.TAG_SECONDARY, slotName + "_MOPUB_INTERSTITIAL__FAIL sessionID:" + sessionId);
                AdEventTracker.getInstance(context).reportEvent("MOPUB_INTERSTITIAL__FAIL", " sessionID:" + sessionId);
                // Uses the application context, because finish() on the next line closes this
                // activity.
                InterstitialAdManager.getInstance().showPlatformAd(context.getApplicationContext(), index + 1);
                finish();
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                AdEventTracker.getInstance(context).reportEvent("MOPUB_INTERSTITIAL_SHOW", " sessionID:" + sessionId);
                AdLog.log(AdLog.TAG_PRIMARY, slotName + "_MOPUB_INTERSTITIAL_SHOW sessionID:" + sessionId);
                AdLog.log(AdLog.TAG_SECONDARY, slotName + "_MOPUB_INTERSTITIAL_SHOW sessionID:" + sessionId);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                AdEventTracker.getInstance(context).reportEvent("MOPUB_INTERSTITIAL_CLICK", " sessionID:" + sessionId);
                AdLog.log(AdLog.TAG_PRIMARY, slotName + "_MOPUB_INTERSTITIAL_CLICK sessionID:" + sessionId);
                AdLog.log(AdLog.TAG_SECONDARY, slotName + "_MOPUB_INTERSTITIAL_CLICK sessionID:" + sessionId);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                // Once the ad is closed, this activity has nothing left to show, so it ends
                // itself.
                finish();
                AdLog.log(AdLog.TAG_PRIMARY, "InterstitialAd--onAdClosed()");
                AdLog.log(AdLog.TAG_SECONDARY, "InterstitialAd--onAdClosed()");
            }
        });
        // The request event is logged and reported only after load() has been started.
        interstitial.load();
        AdLog.log(AdLog.TAG_PRIMARY, slotName + "_MOPUB_INTERSTITIAL_REQUEST sessionID:" + sessionId);
        AdLog.log(AdLog.TAG_SECONDARY, slotName + "_MOPUB_INTERSTITIAL_REQUEST sessionID:" + sessionId);
        AdEventTracker.getInstance(context).reportEvent("MOPUB_INTERSTITIAL_REQUEST", " sessionID:" + sessionId);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK's interstitial and drops the reference when the activity is destroyed.
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    protected void onPause() {
        super.onPause();
        // Pause, stop and resume are each forwarded to the MoPub SDK after the framework call.
        MoPub.onPause(this);
    }

    protected void onStop() {
        super.onStop();
        MoPub.onStop(this);
    }

    protected void onResume() {
        super.onResume();
        MoPub.onResume(this);
    }
}
