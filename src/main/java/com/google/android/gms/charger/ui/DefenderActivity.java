package com.google.android.gms.charger.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;

import com.google.android.gms.charger.Charger;
import com.google.android.gms.charger.mgr.DefenderLogic;
import com.google.android.gms.charger.ui.fragment.DefenderFragment;

import java.io.File;
import java.lang.ref.WeakReference;

import mobi.android.adlibrary.R;

import unnamed.AdManager;
import unnamed.BitmapLoader;
import unnamed.ChargerBootstrap;
import unnamed.ChargerConfig;
import unnamed.ChargerConfigInfo;
import unnamed.ChargerEventLogger;
import unnamed.ChargerRules;
import unnamed.ConfigSerializer;
import unnamed.Logger;
import unnamed.LoggerFactory;

public class DefenderActivity extends BaseActivity {

    static final Logger log = LoggerFactory.getLogger("DefenderActivity");

    static WeakReference<DefenderActivity> sInstance;

    String mChance;
    String mSlotId;
    ChargerConfig mConfig;
    ChargerConfigInfo mConfigInfo;
    String mBackgroundFilePath;

    Handler mHandler = new Handler();

    public static void start(Context context, String chance, String slotId,
                             ChargerConfig config, ChargerConfigInfo configInfo) {
        start(DefenderActivity.class, context, chance, slotId, config, configInfo);
    }

    public static void relaunch(Context context, String chance, String slotId,
                                ChargerConfig config, ChargerConfigInfo configInfo) {
        DefenderActivity instance = sInstance != null ? sInstance.get() : null;
        relaunch(DefenderActivity.class, instance, context, chance, slotId, config, configInfo);
    }

    public static DefenderActivity instance() {
        return sInstance != null ? sInstance.get() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            log.debug("onCreate intent:" + intent);
            return;
        }

        mChance = ChargerRules.getChance(intent.getExtras());
        mSlotId = ChargerRules.getSlotId(intent.getExtras());
        mConfig = ChargerRules.getConfig(intent.getExtras());
        mConfigInfo = ChargerRules.getConfigInfo(intent.getExtras());

        File backgroundFile = Charger.getCacheFile(this,
                ChargerRules.ResourceRules.getBackgroundFileName(mConfigInfo));
        mBackgroundFilePath = backgroundFile != null ? backgroundFile.getAbsolutePath() : null;

        if (log.isEnabled()) {
            log.info("onCreate config:" + ConfigSerializer.toJson(mConfig)
                    + " configInfo:" + ConfigSerializer.toJson(mConfigInfo));
        }

        setContentView(R.layout.chargersdk_activity_defender);

        Bitmap backgroundBitmap = BitmapLoader.loadBitmap(mBackgroundFilePath);
        String backgroundFilePath = null;
        if (backgroundBitmap != null) {
            backgroundFilePath = mBackgroundFilePath;
            findViewById(R.id.chargersdk_background)
                    .setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
            if (log.isEnabled()) {
                log.info("setBackgroundDrawable backgroundFilePath:"
                        + mBackgroundFilePath);
            }
        }

        Bundle args = new Bundle();

        ChargerRules.putArgs(args, mChance, mSlotId, mConfig, mConfigInfo,
                backgroundFilePath);

        if (ChargerRules.hasWakeUpFlag(getIntent())) {
            ChargerRules.setWakeUpFlag(args);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.chargersdk_container, DefenderFragment.newInstance(args));
        ft.commit();

        // mark when show defender.
        int showTimes = DefenderLogic.recordDefenderShown(this);

        ChargerEventLogger.logDefenderLaunch(mChance, mSlotId != null ? AdManager.getInstance()
                        .isLoaded(mSlotId) : false,
                showTimes, mConfigInfo);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doWakeUpOnce(ChargerRules.ResourceRules.isWakeUpOnce(mConfigInfo));
            }
        }, 1000);

        ChargerBootstrap.initCharger(this);
        sInstance = new WeakReference<>(this);
	}

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String newChance = ChargerRules.getChance(intent.getExtras());
        String newSlotId = ChargerRules.getSlotId(intent.getExtras());
        ChargerConfig newConfig = ChargerRules.getConfig(intent.getExtras());
        ChargerConfigInfo newConfigInfo = ChargerRules.getConfigInfo(intent.getExtras());

        ChargerEventLogger.logDefenderRelaunch(newChance, mAdLoaded, mConfigInfo);

        if (log.isEnabled()) {
            log.info("onNewIntent chance:" + newChance + " slotId:" + newSlotId
                    + " intent:" + getIntent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sInstance = null;
    }
	
	@Override
	public void onStop() {
		super.onStop();
	}

    @Override
    protected void onUserPresent() {
        super.onUserPresent();
    }

    @Override
    protected void onScreenOff() {
        super.onScreenOff();
        dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        ChargerEventLogger.logDefenderAttachWindow(mChance, mSlotId != null ? AdManager.getInstance
                        ().isLoaded(mSlotId) : false,
                mConfigInfo);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ChargerEventLogger.logDefenderDetachWindow(mChance, mAdLoaded, mConfigInfo);
    }
}
