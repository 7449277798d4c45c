/*
 * Records the package reported by a "gms.app.loading.success" broadcast in static fields of the
 * home fragment, for that fragment to read later.
 */
package com.telmeno.domultiple.components.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmeno.domultiple.components.ui.core.HomeCoreFragment;

public class LoadingSuccessReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("gms.app.loading.success")) {
            // This is null if the intent has no PACKAGE_NAME extra, yet the flag below is still
            // set.
            HomeCoreFragment.SUCC_OPEN_APP = intent.getStringExtra("PACKAGE_NAME");
            HomeCoreFragment.OPEN_APP_SUCCESS = true;
        }
    }
}
