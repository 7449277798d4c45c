package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.telmeno.domultiple.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Settings and request state of the DU ad code (preferences "du_ad_prefs").
 */
public final class AdPrefs {
    static final String PREFS = "du_ad_prefs";
    /** The DU ad server; defaults to the string du_ad_server. */
    static final String KEY_SERVER_URL = "server_url";
    static final String KEY_CACHE_DURATION = "cache_duration";
    static final String KEY_FACEBOOK_CACHE_TIME = "facebook_cache_time";
    static final String KEY_PACKAGE_KEY = "package_key";
    /** Least time between two requests to one URL. */
    static final long REQUEST_INTERVAL = 30 * DateUtils.SECOND_IN_MILLIS;

    private AdPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getServerUrl(Context context) {
        return prefs(context).getString(KEY_SERVER_URL, context.getString(R.string.du_ad_server));
    }

    /** How long a pre-parsed ad stays valid. */
    public static long getCacheDuration(Context context) {
        return prefs(context).getLong(KEY_CACHE_DURATION, DateUtils.DAY_IN_MILLIS);
    }

    /** How long a loaded Facebook interstitial stays valid. */
    public static long getFacebookCacheTime(Context context) {
        return prefs(context).getLong(KEY_FACEBOOK_CACHE_TIME, DateUtils.HOUR_IN_MILLIS);
    }

    public static String getPackageKey(Context context) {
        return prefs(context).getString(KEY_PACKAGE_KEY, "");
    }

    public static void saveSid(Context context, int sId) {
        prefs(context).edit().putInt("sid", sId).apply();
    }

    public static void saveRequestId(Context context, String requestId) {
        prefs(context).edit().putString("request_id", requestId).apply();
    }

    public static void saveSlotTime(Context context, int sId, long time) {
        prefs(context).edit().putLong("slot_time_" + sId, time).apply();
    }

    /**
     * The headers of a request for a slot: If-Modified-Since, once the slot has had a reply.
     */
    public static Map<String, String> getRequestHeaders(Context context, int sId) {
        Map<String, String> headers = new HashMap<>();
        long time = prefs(context).getLong("slot_time_" + sId, 0);
        if (time > 0) {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            headers.put("If-Modified-Since", format.format(new Date(time)));
        }
        return headers;
    }

    public static boolean isRequestAllowed(String url, Context context) {
        long last = prefs(context).getLong("request_" + url, 0);
        return Math.abs(System.currentTimeMillis() - last) >= REQUEST_INTERVAL;
    }

    public static void markRequested(String url, Context context) {
        prefs(context).edit().putLong("request_" + url, System.currentTimeMillis()).apply();
    }
}
