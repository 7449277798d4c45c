package com.telmeno.domultiple.components.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import unnamed.Logger2;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationService extends NotificationListenerService {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.logDebug("onCreate222");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.logDebug("onDestroy222");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Logger2.logDebug("onNotificationPosted：" + sbn.getPackageName());
        Notification notification = sbn.getNotification();
        if (notification == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Bundle bundle = notification.extras;
            if (bundle != null) {
                String title = bundle.getString("android.title", "");
                String text = bundle.getString("android.text", "");
                Logger2.logDebug("onNotificationPosted：" + title);
                Logger2.logDebug("onNotificationPosted：" + text);
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Logger2.logDebug("onNotificationRemoved");
    }


}
