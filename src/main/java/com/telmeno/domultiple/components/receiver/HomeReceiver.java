/*
 * Watches close-system-dialogs broadcasts and reads the "reason" extra to set two shared flags. A
 * home press while AppPrefs reports the lock as enabled sets MainCoreActivity.hasPasswordOpen. A
 * home press or the recent-apps reason sets ParallelApp's ready flag.
 */
package com.telmeno.domultiple.components.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.components.ui.core.MainCoreActivity;

import unnamed.AppPrefs;

public class HomeReceiver extends BroadcastReceiver {
    String reasonKey = "reason";
    String homeKey = "homekey";
    String recentAppsKey = "recentapps";
    public HomeReceiver(){

    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every other action is ignored.
        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
            String reason = intent.getStringExtra(reasonKey);
            // 短按Home键
            if (homeKey.equals(reason) && AppPrefs.isLockEnabled(ParallelApp.getInstance())){
                MainCoreActivity.hasPasswordOpen = true;
            }
            // This check is separate from the one above, so a home press with the lock enabled
            // sets both flags.
            if (homeKey.equals(reason) || recentAppsKey.equals(reason)) {
                ParallelApp.getInstance().ready = true;
            }
        }
    }
}
