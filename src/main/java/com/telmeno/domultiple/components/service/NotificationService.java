/*
 * Notification listener that only writes debug logs. It logs the package of each posted
 * notification and, on KitKat and later, its title and text from the extras. Removals and the
 * service's create and destroy are logged as well.
 */
package com.telmeno.domultiple.components.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import unnamed.TraceLogger;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationService extends NotificationListenerService {

    @Override
    public void onCreate() {
        super.onCreate();
        TraceLogger.logDebug("onCreate222");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TraceLogger.logDebug("onDestroy222");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        TraceLogger.logDebug("onNotificationPosted：" + sbn.getPackageName());
        Notification notification = sbn.getNotification();
        // Posts without a Notification object are skipped before the extras are read.
        if (notification == null) {
            return;
        }
        // The extras field is read only from KitKat onward. Earlier versions log just the package
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Bundle bundle = notification.extras;
            if (bundle != null) {
                // A missing key gives an empty string instead of null, so the log line never
                // prints "null".
                String title = bundle.getString("android.title", "");
                String text = bundle.getString("android.text", "");
                TraceLogger.logDebug("onNotificationPosted：" + title);
                TraceLogger.logDebug("onNotificationPosted：" + text);
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        TraceLogger.logDebug("onNotificationRemoved");
    }


}
