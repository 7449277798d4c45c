package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.List;

import orca.ads.demo.myadlibrary.FacebookBannerActivity;
import orca.ads.demo.myadlibrary.FacebookNativeActivity;
import orca.ads.demo.myadlibrary.MopubInterActivity;
import orca.ads.demo.myadlibrary.MopubInterSingleActivity;
import orca.ads.demo.myadlibrary.internal.app.AdPreloadService;

/**
 * The interstitial waterfall of the config: each entry is tried in its full-screen activity,
 * which goes on to the next entry when its network has no ad.
 */
public class InterstitialAdManager {
    public static final String ACTION_SHOW = "action_show_interstitial";
    private static final InterstitialAdManager instance = new InterstitialAdManager();

    /** One entry of the waterfall: "facebook_banner", "facebook_native", "mopub" or "mopub_single". */
    public static class Entry {
        public String platform;
        public String placementId;
        public String slotName;
        /** The layout: FB banner 1 top, 2 center, else bottom; FB native 1 one button, else two. */
        public int type = 1;
    }

    public static InterstitialAdManager getInstance() {
        return instance;
    }

    /** Starts the waterfall every hour. */
    public static void startAlarm(Context context) {
        Intent intent = new Intent(context, AdPreloadService.class).setAction(ACTION_SHOW);
        PendingIntent pi = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR,
                AlarmManager.INTERVAL_HOUR, pi);
    }

    /**
     * Shows entry {@code index}; past the last entry the waterfall ends. The first entry waits
     * for the daily cap and the interval since the last interstitial shown.
     */
    public void showPlatformAd(Context context, int index) {
        AdConfig config = AdSettings.getInstance(context).getConfig();
        List<Entry> entries = config == null ? null : config.interstitials;
        if (entries == null || index >= entries.size()) {
            return;
        }
        String day = PrefsUtil.getCurrentDateKey();
        if (index == 0 && (config.interstitial_max_times > 0
                && PrefsUtil.getInt(context, "admob_ad_show_times" + day, 0) >= config.interstitial_max_times
                || System.currentTimeMillis() - PrefsUtil.getLong(context, "admob_ad_show_last_time" + day, 0) < config.interstitial_interval)) {
            return;
        }
        Entry entry = entries.get(index);
        Class<?> activity = "facebook_banner".equals(entry.platform) ? FacebookBannerActivity.class
                : "facebook_native".equals(entry.platform) ? FacebookNativeActivity.class
                : "mopub".equals(entry.platform) ? MopubInterActivity.class
                : "mopub_single".equals(entry.platform) ? MopubInterSingleActivity.class : null;
        if (activity == null) {
            showPlatformAd(context, index + 1);
            return;
        }
        context.startActivity(new Intent(context, activity)
                .putExtra("placementId", entry.placementId)
                .putExtra("slotName", entry.slotName)
                .putExtra("index", index)
                .putExtra("type", entry.type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
