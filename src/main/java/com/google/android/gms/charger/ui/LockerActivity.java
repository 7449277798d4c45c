package com.google.android.gms.charger.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.charger.Charger;
import com.google.android.gms.charger.ui.fragment.LockerBlankFragment;
import com.google.android.gms.charger.ui.fragment.LockerFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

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
import unnamed.SharedPrefs;

public class LockerActivity extends BaseActivity {

    static final Logger log = LoggerFactory.getLogger("LockerActivity");

    static WeakReference<LockerActivity> sInstance;
    static LockerActivity lockerActivity;

    String mChance;
    String mSlotId;
    ChargerConfig mConfig;
    ChargerConfigInfo mConfigInfo;
    String mBackgroundFilePath;

    ViewPager mViewPager;
    ImageView imageView;
    boolean isScreenOff;

    LockerView mLockerView;

    public static void start(Context context, String chance, String slotId,
                             ChargerConfig config, ChargerConfigInfo configInfo) {


        start(LockerActivity.class, context, chance, slotId, config, configInfo);
    }

    public static void relaunch(Context context, String chance, String slotId,
                                ChargerConfig config, ChargerConfigInfo configInfo) {
        LockerActivity instance = sInstance != null ? sInstance.get() : null;
        relaunch(LockerActivity.class, instance, context, chance, slotId, config, configInfo, false);
    }

    public static LockerActivity instance() {
        return sInstance != null ? sInstance.get() : null;
    }

    public static LockerActivity getLockerActivity() {
        return lockerActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockerActivity = LockerActivity.this;
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            log.debug("onCreate intent:" + intent);
            return;
        }
        isScreenOff = intent.getBooleanExtra("is_screen_off",true);
        if (!isScreenOff){
            log.info("-----screen on--create");
        }else {
            log.info("-----screen off--create");
        }
        mChance = ChargerRules.getChance(intent.getExtras());
        mSlotId = ChargerRules.getSlotId(intent.getExtras());
        mConfig = ChargerRules.getConfig(intent.getExtras());
        mConfigInfo = ChargerRules.getConfigInfo(intent.getExtras());
        log.info("--time"+mConfigInfo.getDelay().getHours());

        File backgroundFile = Charger.getCacheFile(this,
                ChargerRules.ForceLockerRules
                        .getBackgroundFileName(mConfigInfo));
        mBackgroundFilePath = backgroundFile != null ? backgroundFile
                .getAbsolutePath() : null;
        if (log.isEnabled()) {
            log.info("onCreate config:" + ConfigSerializer.toJson(mConfig)
                    + " configInfo:" + ConfigSerializer.toJson(mConfigInfo));
        }
        
        if (!ChargerRules.ForceLockerRules.isForceLocker(mConfigInfo)
                || !createWindowView(intent.getExtras())) {
        	initView();
        }
        if (System.currentTimeMillis() - SharedPrefs.getLong(LockerActivity.this,"user_first_install_time",0l) < mConfigInfo.getDelay().getHours()*60*60*1000&!isScreenOff){
            log.info("-----screen on--dismiss--"+mConfigInfo.getDelay().getHours());
            if (mViewPager!=null){
                mViewPager.setVisibility(View.INVISIBLE);
            }
            dismiss();
            return;
        }else {
            if (imageView!=null){
                imageView.setBackgroundResource(R.drawable.lock_bg);
            }
            if (mViewPager!=null){
                mViewPager.setVisibility(View.VISIBLE);
            }
        }

        ChargerBootstrap.initCharger(this);
        sInstance = new WeakReference<>(this);
    }

    void initView() {
        setContentView(R.layout.chargersdk_activity_locker);
        mViewPager = (ViewPager) findViewById(R.id.chargersdk_container);
        imageView = (ImageView) findViewById(R.id.chargersdk_background);
        if (System.currentTimeMillis() - SharedPrefs.getLong(LockerActivity.this,"user_first_install_time",0l) >mConfigInfo.getDelay().getHours()*60*60*1000) {
            imageView.setAlpha(1.0f);
            mViewPager.setAlpha(1.0f);
        }

        String backgroundFilePath = null;
        Bitmap backgroundBitmap = BitmapLoader.loadBitmap(mBackgroundFilePath);
        if (backgroundBitmap != null) {
            backgroundFilePath = mBackgroundFilePath;
            mViewPager.setBackgroundDrawable(
                    new BitmapDrawable(backgroundBitmap));
            if (log.isEnabled()) {
                log.info("setBackgroundDrawable backgroundFilePath:"
                        + mBackgroundFilePath);
            }
        }
        
        Bundle args = new Bundle();
        ChargerRules.putArgs(args, mChance, mSlotId, mConfig, mConfigInfo, backgroundFilePath);
        if (ChargerRules.hasWakeUpFlag(getIntent())) {
            ChargerRules.setWakeUpFlag(args);
        }

        final List<Fragment> fragments = Arrays.asList(
                LockerBlankFragment.newInstance(args),
                LockerFragment.newInstance(args));

        mViewPager.setAdapter(new FragmentPagerAdapter(
                getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mViewPager.setCurrentItem(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (log.isEnabled()) {
                    log.info("onPageSelected position:" + position);
                }

                if (position == 1) {
                    return;
                }

                dismiss();
                ChargerEventLogger.logLockerUserClosed(mChance, mAdLoaded, mConfigInfo);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (log.isEnabled()) {
                    log.info("onPageScrollStateChanged state:" + state);
                }
            }
        });
    }
    
    boolean createWindowView(Bundle args) {
    	try {
    		LockerView lockerView = new LockerView(getApplicationContext(),
                        this, args);
            lockerView.show();
            mLockerView = lockerView;
            return true;
        } catch (Exception e) {
        	log.error("createWindowView", e);
        	return false;
        }
    }
    
    void destroyWindowView() {
		if (mLockerView != null) {
			mLockerView.hide();
			mLockerView = null;
		}
    }


    @Override
    protected boolean isBlockHome() {
    	return ChargerRules.ForceLockerRules.isForceLocker(mConfigInfo)
    			&& (mLockerView != null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        isScreenOff = intent.getBooleanExtra("is_screen_off",true);
        if (!isScreenOff){
            log.info("-----screen on--newintent");
        }else {
            log.info("-----screen off--newintent");
        }
        String newChance = ChargerRules.getChance(intent.getExtras());
        String newSlotId = ChargerRules.getSlotId(intent.getExtras());
        ChargerConfig newConfig = ChargerRules.getConfig(intent.getExtras());
        ChargerConfigInfo newConfigInfo = ChargerRules.getConfigInfo(intent.getExtras());

        log.info("--time"+mConfigInfo.getDelay().getHours()+"---init_time--"+SharedPrefs.getLong(LockerActivity.this,"user_first_install_time",0l)+"---"+ System.currentTimeMillis());
        if (!isScreenOff&System.currentTimeMillis() - SharedPrefs.getLong(LockerActivity.this,"user_first_install_time",0l) < mConfigInfo.getDelay().getHours()*60*60*1000){
            log.info("-----screen on--dismiss--"+mConfigInfo.getDelay().getHours());
            if (mViewPager!=null){
                mViewPager.setVisibility(View.INVISIBLE);
            }
            dismiss();
        }else {
            if (imageView!=null){
                imageView.setBackgroundResource(R.drawable.lock_bg);
            }
            if (mViewPager!=null){
                mViewPager.setVisibility(View.VISIBLE);
            }
        }
        ChargerEventLogger.logLockerRelaunch(newChance, mAdLoaded, mConfigInfo);
        if (log.isEnabled()) {
            log.info("onNewIntent chance:" + newChance + " slotId:" + newSlotId
                    + " intent:" + getIntent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sInstance = null;
        lockerActivity = null;
        destroyWindowView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onScreenOff() {
        super.onScreenOff();
        ChargerBootstrap.initCharger(this);
    }

    @Override
    protected void onUserPresent() {
        super.onUserPresent();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        ChargerEventLogger.logLockerAttachWindow(mChance, mSlotId != null ? AdManager
                .getInstance().isLoaded(mSlotId) : false, mConfigInfo);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ChargerEventLogger.logLockerDetachWindow(mChance, mAdLoaded, mConfigInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
