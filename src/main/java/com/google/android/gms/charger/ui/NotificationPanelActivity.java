/*
 * Shows a full-screen charger notification panel built from the chance, slot id, config and config
 * info carried in the launch intent's extras. onCreate decodes an optional cached background
 * image, passes everything to a NotificationPanelFragment through an arguments bundle, and
 * schedules a one-time wake-up check. Launch, relaunch, window attach and window detach are each
 * reported to ChargerEventLogger along with whether the slot's ad is loaded. A static weak
 * reference to the live activity is set at the end of onCreate and cleared in onDestroy; relaunch
 * and instance() read it.
 */
package com.google.android.gms.charger.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;

import com.google.android.gms.charger.Charger;
import com.google.android.gms.charger.ui.fragment.NotificationPanelFragment;

import java.io.File;
import java.lang.ref.WeakReference;

import mobi.android.adlibrary.R;

import unnamed.AdManager;
import unnamed.BitmapUtil;
import unnamed.ChargerConfig;
import unnamed.ChargerConfigInfo;
import unnamed.ChargerEventLogger;
import unnamed.ChargerRules;
import unnamed.ConfigSerializer;
import unnamed.Logger;
import unnamed.LoggerFactory;

/**
 * Full-screen notification panel that hosts a {@link NotificationPanelFragment}.
 */
public class NotificationPanelActivity extends BaseActivity {
    static final Logger log = LoggerFactory.getLogger("NotificationPanelActivity");
    String mChance;
    String mSlotId;
    ChargerConfig mConfig;
    ChargerConfigInfo mConfigInfo;
    String mBackgroundFilePath;

    /**
     * Weak, so static callers can reach the current panel without keeping it from being
     * garbage-collected.
     */
    static WeakReference<NotificationPanelActivity> sInstance;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, which for an
     * activity is the main thread, so the delayed wake-up runs there.
     */
    Handler mHandler = new Handler();

    public static void start(Context context, String chance, String slotId, ChargerConfig config, ChargerConfigInfo configInfo) {
        BaseActivity.start(NotificationPanelActivity.class, context, chance, slotId, config, configInfo);
    }

    /**
     * Passes the live instance, or null when none exists or it has been collected, together with
     * the new launch data.
     */
    public static void relaunch(Context context, String chance, String slotId, ChargerConfig config, ChargerConfigInfo configInfo) {
        NotificationPanelActivity activity = null;
        if (sInstance != null) {
            activity = sInstance.get();
        }
        BaseActivity.relaunch(NotificationPanelActivity.class, activity, context, chance, slotId, config, configInfo);
    }

    /**
     * Returns null before the first onCreate finishes, after onDestroy, or once the referent has
     * been collected.
     */
    public static NotificationPanelActivity instance() {
        if (sInstance != null) {
            return sInstance.get();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        hideSystemUINavigation(false);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no intent there are no extras to read, so the panel closes at once.
        if (intent == null) {
            finish();
            log.d("onCreate intent:" + intent);
            return;
        }
        mChance = ChargerRules.getChance(intent.getExtras());
        mSlotId = ChargerRules.getSlotId(intent.getExtras());
        mConfig = ChargerRules.getConfig(intent.getExtras());
        mConfigInfo = ChargerRules.getConfigInfo(intent.getExtras());
        // The cache file is looked up by the resource name found in the config info. The path
        // stays null when no file is returned.
        File cache = Charger.getCacheFile(NotificationPanelActivity.this,
                ChargerRules.NotificationRules.getResourceName(mConfigInfo));
        mBackgroundFilePath = cache != null ? cache.getAbsolutePath() : null;

        // Serializing both configs costs work, so it is done only when logging is enabled.
        if (log.isLoggable()) {
            log.info("onCreate config:" + ConfigSerializer.serialize(mConfig)
                    + " configInfo:" + ConfigSerializer.serialize(mConfigInfo));
        }

        setContentView(R.layout.chargersdk_activity_notification_panel);

        // only hand the background path to the fragment when the bitmap could be decoded
        String backgroundFilePath = null;
        Bitmap bitmapBackground = BitmapUtil.decodeFile(mBackgroundFilePath);
        // When decoding fails or the path is null, the layout keeps its default background.
        if (bitmapBackground != null) {
            backgroundFilePath = mBackgroundFilePath;
            findViewById(R.id.chargersdk_background).setBackgroundDrawable(new BitmapDrawable(bitmapBackground));
            if (log.isLoggable()) {
                log.info("setBackgroundDrawable backgroundFilePath:" + mBackgroundFilePath);
            }
        }
        Bundle arguments = new Bundle();
        ChargerRules.putArgs(arguments, mChance, mSlotId, mConfig, mConfigInfo, backgroundFilePath);
        // Copies the wake-up flag from the launching intent into the fragment's arguments so the
        // fragment can see it.
        if (ChargerRules.hasWakeUpFlag(getIntent())) {
            ChargerRules.setWakeUpFlag(arguments);
        }

        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.replace(R.id.chargersdk_container, NotificationPanelFragment.newInstance(arguments));
        tx.commit();

        boolean adLoaded = false;
        // Without a slot id there is nothing to query, so the launch is logged as not loaded.
        if (mSlotId != null) {
            adLoaded = AdManager.getInstance().isLoaded(mSlotId);
        }
        ChargerEventLogger.logNotificationPanelLaunch(mChance, adLoaded, mConfigInfo);

        // Runs the wake-up check 1000 ms after creation, using the once-setting taken from the
        // config info.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doWakeUpOnce(ChargerRules.NotificationRules.getWakeUpOnce(mConfigInfo));
            }
        }, 1000);

        // Assigned last, so instance() still returns the previous value while the steps above run.
        sInstance = new WeakReference<>(NotificationPanelActivity.this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's chance is used for the relaunch event, and its slot id is used only in
        // the log line.
        String chance = ChargerRules.getChance(intent.getExtras());
        String slotId = ChargerRules.getSlotId(intent.getExtras());
        ChargerRules.getConfig(intent.getExtras());
        ChargerRules.getConfigInfo(intent.getExtras());
        ChargerEventLogger.logNotificationPanelRelaunch(chance, mAdLoaded, mConfigInfo);
        if (log.isLoggable()) {
            log.info("onNewIntent chance:" + chance + " slotId:" + slotId + " intent:" + getIntent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, instance() and relaunch find no live panel.
        sInstance = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first. dismiss() is added only when the config info marks
        // the panel as dismissable.
        if (ChargerRules.NotificationRules.isDismissable(mConfigInfo)) {
            dismiss();
        }
    }

    @Override
    protected void onUserPresent() {
        super.onUserPresent();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean adLoaded = false;
        // This repeats the ad check made in onCreate, so the attach event reflects the ad state at
        // the moment the window attaches.
        if (mSlotId != null) {
            adLoaded = AdManager.getInstance().isLoaded(mSlotId);
        }
        ChargerEventLogger.logNotificationPanelAttachWindow(mChance, adLoaded, mConfigInfo);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Logs the stored mAdLoaded field rather than querying AdManager again.
        ChargerEventLogger.logNotificationPanelDetachWindow(mChance, mAdLoaded, mConfigInfo);
    }
}
