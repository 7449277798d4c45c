package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/** The ad code's preferences, one store under four names (PrefUtils, PrefsHelper, PrefsStore). */
public class PrefsUtil {
    private static final Random random = new Random();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
    }

    /** 1..100, drawn against a slot's show chance. */
    public static int randomNumber() {
        return random.nextInt(100) + 1;
    }

    /** Today's key, the suffix of the per-day counters. */
    public static String getCurrentDataKey() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void put(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /** Whether the app keeps the slot's pool of loaded ads filled (on unless switched off). */
    public static boolean isPoolEnabled(Context context, String slotId) {
        return getBoolean(context, "pool_enabled_" + slotId, true);
    }
}
