package com.google.android.gms.charger.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.charger.util.window.WindowFragment;

import mobi.android.adlibrary.R;

import unnamed.ChargerRules;
import unnamed.StringUtil;

public class ChargerBlankFragment extends WindowFragment {
    // the fragment initialization parameters
    private String mBackgroundFilePath;

    public static Fragment newInstance(Bundle arguments) {
        ChargerBlankFragment fragment = new ChargerBlankFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path comes from the arguments set in newInstance and is read once per creation.
        mBackgroundFilePath = ChargerRules.getBackgroundFilePath(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot stays false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.chargersdk_fragment_charger_blank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no background path, the layout's own background is dropped so the view draws none.
        if (StringUtil.isEmpty(mBackgroundFilePath)) {
            view.setBackgroundDrawable(null);
        }
    }
}
