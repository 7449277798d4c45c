/*
 * Turns a broadcast carrying a package name into a "click_add_quick" analytics event whose only
 * parameter, "package", holds that name.
 */
package com.telmeno.domultiple.components.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import unnamed.EmptyChecker;
import unnamed.UmengReporter;

/**
 * Reports the creation of a shortcut for the given package.
 */
public class SystemShoutCutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, a missing extra, or a null or empty name each ends the method without
        // reporting anything.
        if (EmptyChecker.isNotNull(intent)){
            if (intent.hasExtra("PACKAGE_NAME")){
                String packageName = intent.getStringExtra("PACKAGE_NAME");
                if (EmptyChecker.isNotEmpty(packageName)){
                    // A new map is built for each event, so nothing carries over between
                    // broadcasts.
                    HashMap<String,String> params = new HashMap<>();
                    params.put("package",packageName);
                    UmengReporter.reportEventMap(params,"click_add_quick");
                }
            }

        }
    }
}
