package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * The ad code's preferences: the app's, with the ad code's int values and day key.
 */
public class PrefsUtil extends AppPrefs {
    private static final Random random = new Random();

    /** 1..100, drawn against a slot's show chance. */
    public static int randomNumber() {
        return random.nextInt(100) + 1;
    }

    /** Today's key, the suffix of the per-day counters. */
    public static String getCurrentDateKey() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, long value) {
        putLong(context, key, value);
    }

    /** Whether the app keeps the slot's pool of loaded ads filled (on unless switched off). */
    public static boolean isPoolEnabled(Context context, String slotId) {
        return getBoolean(context, "pool_enabled_" + slotId, true);
    }
}
