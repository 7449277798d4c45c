/*
 * Handles any broadcast it receives by logging the intent and looking up the "app" service in the
 * service registry, dropping any exception that either step throws.
 */
package com.telmeno.domultiple.components.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrozo.virtual.client.ipc.ServiceManagerNative;

import unnamed.DebugLog;

public class WakeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            DebugLog.logErrorMessage("Awake for " + intent);
            // The returned service is not kept, because only the lookup itself matters here.
            ServiceManagerNative.getService("app");
        } catch (Exception e) {

        }
    }
}
