package com.google.android.gms.charger.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.google.android.gms.charger.Charger;
import com.google.android.gms.charger.ui.fragment.LockerBlankFragment;
import com.google.android.gms.charger.ui.fragment.LockerFragment;
import com.google.android.gms.charger.util.window.WindowFragmentPagerAdapter;
import com.google.android.gms.charger.util.window.WindowView;
import com.google.android.mygms.common.util.UIUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import mobi.android.adlibrary.R;

import unnamed.BitmapLoader;
import unnamed.ChargerConfig;
import unnamed.ChargerConfigInfo;
import unnamed.ChargerEventLogger;
import unnamed.ChargerRules;
import unnamed.Logger;
import unnamed.LoggerFactory;
import unnamed.SharedPrefs;

public class LockerView extends WindowView {

    static final Logger logger = LoggerFactory.getLogger("LockerView");
    ViewPager viewPager;

    final String chance;
    final String slotId;
    final ChargerConfig config;
    final ChargerConfigInfo configInfo;
    final String backgroundFilePath;
    ImageView imageView;

    public LockerView(Context context, Activity activity,
                      Bundle args) {
        super(context, activity, args);

        chance = ChargerRules.getChance(args);
        slotId = ChargerRules.getSlotId(args);
        config = ChargerRules.getConfig(args);
        configInfo = ChargerRules.getConfigInfo(args);

        File backgroundFile = Charger.getCacheFile(context,
                ChargerRules.ForceLockerRules
                        .getBackgroundFileName(configInfo));
        backgroundFilePath = backgroundFile != null ? backgroundFile
                .getAbsolutePath() : null;

        LayoutInflater.from(context).inflate(R.layout.chargersdk_activity_locker, this, true);

        viewPager = (ViewPager) findViewById(R.id.chargersdk_container);
        imageView = (ImageView) findViewById(R.id.chargersdk_background);
        if (System.currentTimeMillis() - SharedPrefs.getLong(context,"user_first_install_time",0l) >configInfo.getDelay().getHours()*60*60*1000) {
            imageView.setAlpha(1.0f);
            viewPager.setAlpha(1.0f);
        }

        Bitmap backgroundBitmap = BitmapLoader.loadBitmap(backgroundFilePath);
        if (backgroundBitmap != null) {
            viewPager.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
            if (logger.isEnabled()) {
                logger.info("setBackgroundDrawable backgroundFilePath:"
                        + backgroundFilePath);
            }
        }

        final List<Fragment> fragments = Arrays.asList(LockerBlankFragment.newInstance(args),
                LockerFragment.newInstance(args));
        // 空白页在前，锁屏页在后

        viewPager.setAdapter(new WindowFragmentPagerAdapter(getWindowFragmentManager()) {
            @Override
            public Fragment getItem(int num) {
                return fragments.get(num);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (logger.isEnabled()) {
                    logger.info("onPageSelected position:" + position);
                }

                if (position == 1) {
                    return;
                }

                BaseActivity.dismiss(getWindowFragmentManager().getCurrentFragment());
                ChargerEventLogger.logLockerUserClosed(chance,
                        BaseActivity.isAdLoaded(getWindowFragmentManager().getCurrentFragment()),
                        configInfo);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (logger.isEnabled()) {
                    logger.info("onPageScrollStateChanged state:" + state);
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        logger.info("onAttachedToWindow");

        UIUtil.hideSystemUI(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logger.info("onDetachedFromWindow");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        logger.warning("onWindowFocusChanged hasFocus:" + hasFocus);
        if (hasFocus) {
            UIUtil.hideSystemUI(this);
        }
    }
}
