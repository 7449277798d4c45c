package com.google.android.gms.charger.util.window;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/** Drives the lifecycle of the fragments shown in a {@link WindowView}. */
public class WindowFragmentManager {
    private final WindowView windowView;
    private final Map<Fragment, View> views = new LinkedHashMap<>();
    private Fragment currentFragment;
    private boolean resumed;

    WindowFragmentManager(WindowView windowView) {
        this.windowView = windowView;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    View getView(Fragment fragment) {
        return views.get(fragment);
    }

    View attach(Fragment fragment, ViewGroup container) {
        if (fragment instanceof WindowFragment) {
            ((WindowFragment) fragment).windowView = windowView;
        }
        fragment.onCreate(null);
        View view = fragment.onCreateView(LayoutInflater.from(windowView.getContext()), container, null);
        fragment.onViewCreated(view, null);
        views.put(fragment, view);
        if (resumed) {
            fragment.onResume();
        }
        return view;
    }

    void detach(Fragment fragment) {
        if (resumed) {
            fragment.onPause();
        }
        fragment.onDestroyView();
        views.remove(fragment);
    }

    void resume() {
        resumed = true;
        for (Fragment fragment : views.keySet()) {
            fragment.onResume();
        }
    }

    void destroy() {
        for (Fragment fragment : views.keySet().toArray(new Fragment[0])) {
            detach(fragment);
        }
        resumed = false;
    }
}
