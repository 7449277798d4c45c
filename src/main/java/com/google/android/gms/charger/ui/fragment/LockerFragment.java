package com.google.android.gms.charger.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.android.adlibrary.R;

/** The lock page: the time, the host's title and icon, and the locker ad. */
public class LockerFragment extends AdFragment {
    public static Fragment newInstance(Bundle arguments) {
        LockerFragment fragment = new LockerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chargersdk_fragment_locker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mConfig != null && mConfig.getLockerTitleResourceId() > 0) {
            ((TextView) view.findViewById(R.id.chargersdk_txt_title)).setText(mConfig.getLockerTitleResourceId());
        }
        if (mConfig != null && mConfig.getLockerIconResourceId() > 0) {
            ((ImageView) view.findViewById(R.id.chargersdk_icon)).setImageResource(mConfig.getLockerIconResourceId());
        }
        ((TextView) view.findViewById(R.id.chargersdk_txt_time)).setText(
                DateFormat.getTimeFormat(getWindowContext()).format(new java.util.Date()));
        loadAd((ViewGroup) view.findViewById(R.id.chargersdk_ad_container));
    }
}
