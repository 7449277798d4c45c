package orca.ads.demo.myadlibrary.internal.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import mobi.android.adlibrary.R;

import unnamed.AdManager;
import unnamed.InterstitialAdManager;

/**
 * Runs the ad code's timed work: "action_load_config" loads the ad config,
 * "action_show_interstitial" starts the interstitial waterfall. It is foreground while it does that work,
 * as a service started with startForegroundService must be, and stops itself after it.
 */
public class AdPreloadService extends Service {
    private static final String CHANNEL_ID = "ad_preload";
    private static final int NOTIFICATION_ID = 1002;

    public static void start(Context context) {
        context.startService(new Intent(context, AdPreloadService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, getString(R.string.ad_preload_channel), NotificationManager.IMPORTANCE_MIN));
        }
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon).setOngoing(true).build());
        String action = intent == null ? null : intent.getAction();
        if ("action_load_config".equals(action)) {
            AdManager.getInstance().loadConfig();
        } else if (InterstitialAdManager.ACTION_SHOW.equals(action)) {
            InterstitialAdManager.getInstance().showPlatformAd(getApplicationContext(), 0);
        }
        stopForeground(true);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
