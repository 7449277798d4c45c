package com.telmeno.domultiple.components.ui;

public class NavigationFragment {

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }
}
