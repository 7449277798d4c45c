package com.google.android.gms.charger.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/** The locker's blank page: selecting it closes the locker. */
public class LockerBlankFragment extends ChargerBlankFragment {
    public static Fragment newInstance(Bundle arguments) {
        LockerBlankFragment fragment = new LockerBlankFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
