package orca.ads.demo.myadlibrary.internal.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AdManager;
import unnamed.InterstitialAdManager;

/**
 * Runs the ad code's timed work: "action_load_config" loads the ad config,
 * "action_show_interstitial" starts the interstitial waterfall.
 */
public class AdPreloadService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, AdPreloadService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("action_load_config".equals(action)) {
            AdManager.getInstance().loadConfig();
        } else if (InterstitialAdManager.ACTION_SHOW.equals(action)) {
            InterstitialAdManager.getInstance().showPlatformAd(getApplicationContext(), 0);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
