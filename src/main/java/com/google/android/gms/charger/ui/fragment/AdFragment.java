package com.google.android.gms.charger.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.charger.ui.BaseActivity;
import com.google.android.gms.charger.util.window.WindowFragment;

import unnamed.AdData;
import unnamed.AdDataConverter;
import unnamed.AdError;
import unnamed.LoadedInterstitial;
import unnamed.AdListener;
import unnamed.LoadedAd;
import unnamed.AdManager;
import unnamed.AdRequest;
import unnamed.ChargerConfig;
import unnamed.ChargerConfigInfo;
import unnamed.ChargerEventLogger;
import unnamed.ChargerRules;

import mobi.android.adlibrary.R;

/** A charger page with the ad of its slot: it reads its arguments and tells its screen when the ad is there. */
public class AdFragment extends WindowFragment {
    protected String mChance;
    protected String mSlotId;
    protected ChargerConfig mConfig;
    protected ChargerConfigInfo mConfigInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChance = ChargerRules.getChance(getArguments());
        mSlotId = ChargerRules.getSlotId(getArguments());
        mConfig = ChargerRules.getConfig(getArguments());
        mConfigInfo = ChargerRules.getConfigInfo(getArguments());
    }

    protected void setAdLoaded() {
        Activity host = BaseActivity.getHost(this);
        if (host instanceof BaseActivity) {
            ((BaseActivity) host).setAdLoaded(true);
        }
    }

    /** Loads the slot's ad into the container. */
    protected void loadAd(ViewGroup container) {
        if (mSlotId == null) {
            return;
        }
        ChargerEventLogger.logAdLoadStart(mSlotId, mConfigInfo);
        AdRequest request = new AdRequest.Builder(getWindowContext(), mSlotId).setContainer(container)
                .setAutoShow(true).build();
        AdManager.getInstance().loadAd(getWindowContext(), request, new AdListener() {
            @Override
            public void onAdLoaded(LoadedAd ad) {
                ChargerEventLogger.logAdLoadLoaded(mSlotId, mConfigInfo);
                setAdLoaded();
            }

            @Override
            public void onAdError(AdError error) {
                ChargerEventLogger.logAdLoadFailed(mSlotId, mConfigInfo);
            }

            @Override
            public void onInterstitialAdLoaded(LoadedInterstitial interstitial) {
                ChargerEventLogger.logAdLoadInterstitialLoaded(mSlotId, mConfigInfo);
            }
        });
    }

    /** The slot's cached ad, or null. */
    protected AdData getCachedAd() {
        if (mSlotId == null || !AdManager.getInstance().isCached(mSlotId)) {
            return null;
        }
        AdData adData = AdDataConverter.getInstance().convert(AdManager.getInstance().getCache(getWindowContext(), mSlotId));
        if (adData != null) {
            ChargerEventLogger.logAdAdded(mSlotId, mConfigInfo);
            setAdLoaded();
        }
        return adData;
    }

    /** Logs the user's close. */
    protected void onClose() {
    }

    /** Fills the panel layout with the slot's cached ad; its close button closes the screen. */
    protected void showCachedAd(View view) {
        AdData adData = getCachedAd();
        if (adData != null) {
            ((TextView) view.findViewById(R.id.chargersdk_txt_title)).setText(adData.getTitle());
            ((TextView) view.findViewById(R.id.chargersdk_txt_subtitle)).setText(adData.getSubtitle());
            TextView action = (TextView) view.findViewById(R.id.chargersdk_btn);
            action.setText(adData.getCallToAction());
            adData.bindClick(getWindowContext(), action);
        }
        view.findViewById(R.id.chargersdk_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
                BaseActivity.dismiss(AdFragment.this);
            }
        });
    }
}
