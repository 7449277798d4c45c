package com.google.android.gms.charger.util.window;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** A pager adapter over fragments shown in a {@link WindowView}. */
public abstract class WindowFragmentPagerAdapter extends PagerAdapter {
    private final WindowFragmentManager manager;

    public WindowFragmentPagerAdapter(WindowFragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        container.addView(manager.attach(fragment, container));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(manager.getView((Fragment) object));
        manager.detach((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return manager.getView((Fragment) object) == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        manager.setCurrentFragment((Fragment) object);
    }
}
