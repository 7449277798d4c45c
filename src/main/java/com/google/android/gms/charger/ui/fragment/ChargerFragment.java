package com.google.android.gms.charger.ui.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.android.adlibrary.R;

import unnamed.BatteryReceiverUtil.BatteryStatus;

/** The charging page: the battery state, the host's title and icon, and the charger ad. */
public class ChargerFragment extends AdFragment {
    public static Fragment newInstance(Bundle arguments) {
        ChargerFragment fragment = new ChargerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chargersdk_fragment_charger, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mConfig != null && mConfig.getTitleResourceId() > 0) {
            ((TextView) view.findViewById(R.id.chargersdk_txt_title)).setText(mConfig.getTitleResourceId());
        }
        if (mConfig != null && mConfig.getIconResourceId() > 0) {
            ((ImageView) view.findViewById(R.id.chargersdk_icon)).setImageResource(mConfig.getIconResourceId());
        }
        Intent battery = getWindowContext().getApplicationContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int percent = BatteryStatus.fromIntent(battery).getPercent();
        ((TextView) view.findViewById(R.id.chargersdk_txt_battery)).setText(percent >= 0 ? percent + "%" : "");
        loadAd((ViewGroup) view.findViewById(R.id.chargersdk_ad_container));
    }
}
