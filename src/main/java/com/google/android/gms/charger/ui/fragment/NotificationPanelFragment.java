package com.google.android.gms.charger.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.charger.ui.BaseActivity;

import mobi.android.adlibrary.R;

import unnamed.ChargerEventLogger;

/** The panel the ad notification opens: the cached ad and a close button. */
public class NotificationPanelFragment extends AdFragment {
    public static Fragment newInstance(Bundle arguments) {
        NotificationPanelFragment fragment = new NotificationPanelFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chargersdk_fragment_ad_panel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showCachedAd(view);
    }

    @Override
    protected void onClose() {
        ChargerEventLogger.logNotificationPanelUserClosed(mChance, BaseActivity.isAdLoaded(this), mConfigInfo);
    }
}
