package com.telmeno.domultiple.components.ui.core;

import android.os.RemoteException;
import android.view.View;

import com.elrozo.virtual.client.notification.IAppNotificationListener;

public class MainCoreActivity$1 extends IAppNotificationListener.Stub {
    final MainCoreActivity mainActivity;

   MainCoreActivity$1(MainCoreActivity mainactivity) {
       super();
       mainActivity = mainactivity;
    }

    @Override
    public void hasRedNotification(String s) throws RemoteException {
        // first tab is not the selected one
        if (mainActivity.tlBottom != null && mainActivity.tlBottom.getSelectedTabPosition() != 0 && mainActivity.tlBottom.getTabCount() > 0)
            mainActivity.runOnUiThread(() -> resetFirstTabBgFor(this));
        if (mainActivity.mainAdapter != null && mainActivity.mainAdapter.mainFragment != null) {
            if (mainActivity.mainAdapter.mainFragment instanceof HomeCoreFragment)
                ((HomeCoreFragment) mainActivity.mainAdapter.mainFragment).dealRed(s);
        }

    }

    private void resetFirstTabBg() {

        mainActivity.initTabBg(mainActivity.tlBottom.getTabAt(0), View.VISIBLE, 0, false);
    }

    // Entry point for the task posted to the UI thread.
    public static void resetFirstTabBgFor(MainCoreActivity$1 listener) {
        listener.resetFirstTabBg();
    }


}
