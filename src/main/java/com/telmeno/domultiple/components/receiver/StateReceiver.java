package com.telmeno.domultiple.components.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DebugLog;

/**
 * Registered for screen on and off at start-up.
 */
public class StateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.debug("Screen state: " + intent.getAction());
    }
}
