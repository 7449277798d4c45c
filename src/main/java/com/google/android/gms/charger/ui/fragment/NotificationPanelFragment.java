package com.google.android.gms.charger.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.android.gms.charger.ui.BaseActivity;

import unnamed.ChargerEventLogger;

/** The panel the ad notification opens: the defender's page (the cached ad and a close button). */
public class NotificationPanelFragment extends DefenderFragment {
    public static Fragment newInstance(Bundle arguments) {
        NotificationPanelFragment fragment = new NotificationPanelFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onClose() {
        ChargerEventLogger.logNotificationPanelUserClosed(mChance, BaseActivity.isAdLoaded(this), mConfigInfo);
    }
}
