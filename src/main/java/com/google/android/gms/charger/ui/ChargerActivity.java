package com.google.android.gms.charger.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.google.android.gms.charger.Charger;
import com.google.android.gms.charger.mgr.ChargerLogic;
import com.google.android.gms.charger.ui.fragment.ChargerBlankFragment;
import com.google.android.gms.charger.ui.fragment.ChargerFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import mobi.android.adlibrary.R;

import unnamed.AdManager;
import unnamed.BitmapLoader;
import unnamed.ChargerConfig;
import unnamed.ChargerConfigInfo;
import unnamed.ChargerEventLogger;
import unnamed.ChargerRules;
import unnamed.ChargerSystem;
import unnamed.Logger;
import unnamed.LoggerFactory;

/** The charging screen: a pager [blank, charger, blank]; swiping to a blank page closes it. */
public class ChargerActivity extends BaseActivity {

    static final Logger log = LoggerFactory.getLogger("ChargerActivity");

    static WeakReference<ChargerActivity> sInstance;

    String mChance;
    String mSlotId;
    ChargerConfig mConfig;
    ChargerConfigInfo mConfigInfo;
    String mBackgroundFilePath;

    ChargerView mChargerView;

    public static void start(Context context, String chance, String slotId, ChargerConfig config,
                             ChargerConfigInfo configInfo, boolean checkPlugged) {
        if (checkPlugged && !ChargerSystem.isPlugged(context)) {
            log.debug("start not plugged chance:" + chance);
            return;
        }
        start(ChargerActivity.class, context, chance, slotId, config, configInfo);
    }

    public static void relaunch(Context context, String chance, String slotId, ChargerConfig config,
                                ChargerConfigInfo configInfo) {
        relaunch(ChargerActivity.class, instance(), context, chance, slotId, config, configInfo);
    }

    public static ChargerActivity instance() {
        return sInstance != null ? sInstance.get() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mChance = ChargerRules.getChance(intent.getExtras());
        mSlotId = ChargerRules.getSlotId(intent.getExtras());
        mConfig = ChargerRules.getConfig(intent.getExtras());
        mConfigInfo = ChargerRules.getConfigInfo(intent.getExtras());
        File backgroundFile = Charger.getCacheFile(this, ChargerRules.ForceChargerRules.getBackgroundFileName(mConfigInfo));
        mBackgroundFilePath = backgroundFile != null ? backgroundFile.getAbsolutePath() : null;

        if (!ChargerRules.ForceChargerRules.isForceCharger(mConfigInfo) || !createWindowView(intent.getExtras())) {
            initView();
        }

        int showTimes = ChargerLogic.recordShowCharger(this);
        ChargerEventLogger.logChargerLaunch(mChance, mSlotId != null && AdManager.getInstance().isLoaded(mSlotId),
                showTimes, mConfigInfo);
        sInstance = new WeakReference<>(this);
    }

    void initView() {
        setContentView(R.layout.chargersdk_activity_charger);
        ViewPager viewPager = (ViewPager) findViewById(R.id.chargersdk_container);

        String backgroundFilePath = null;
        Bitmap backgroundBitmap = BitmapLoader.loadBitmap(mBackgroundFilePath);
        if (backgroundBitmap != null) {
            backgroundFilePath = mBackgroundFilePath;
            viewPager.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
        }

        Bundle args = new Bundle();
        ChargerRules.putArgs(args, mChance, mSlotId, mConfig, mConfigInfo, backgroundFilePath);
        final List<Fragment> fragments = Arrays.asList(ChargerBlankFragment.newInstance(args),
                ChargerFragment.newInstance(args), ChargerBlankFragment.newInstance(args));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    return;
                }
                dismiss();
                ChargerEventLogger.logChargerUserClosed(mChance, mAdLoaded, mConfigInfo);
            }
        });
    }

    boolean createWindowView(Bundle args) {
        try {
            ChargerView chargerView = new ChargerView(getApplicationContext(), this, args);
            chargerView.show();
            mChargerView = chargerView;
            return true;
        } catch (Exception e) {
            log.error("createWindowView", e);
            return false;
        }
    }

    @Override
    protected boolean isBlockHome() {
        return mChargerView != null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChargerEventLogger.logChargerRelaunch(ChargerRules.getChance(intent.getExtras()), mAdLoaded, mConfigInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance() == this) {
            sInstance = null;
        }
        if (mChargerView != null) {
            mChargerView.hide();
            mChargerView = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ChargerEventLogger.logChargerAttachWindow(mChance,
                mSlotId != null && AdManager.getInstance().isLoaded(mSlotId), mConfigInfo);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ChargerEventLogger.logChargerDetachWindow(mChance, mAdLoaded, mConfigInfo);
    }
}
