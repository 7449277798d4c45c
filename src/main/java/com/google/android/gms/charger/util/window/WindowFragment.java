package com.google.android.gms.charger.util.window;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * A fragment that runs in an activity or in a {@link WindowView}. In a window it has no
 * FragmentManager host: {@link WindowFragmentManager} drives onCreate, onCreateView, onViewCreated,
 * onResume, onPause and onDestroyView, and {@link #getWindowContext()} stands for getContext().
 */
public class WindowFragment extends Fragment {
    WindowView windowView;

    public WindowView getWindowView() {
        return windowView;
    }

    public Context getWindowContext() {
        return windowView != null ? windowView.getContext() : getContext();
    }
}
