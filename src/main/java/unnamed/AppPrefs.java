package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telmeno.domultiple.ParallelApp;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's preferences.
 */
public class AppPrefs {
    private static final String PREFS_NAME = "parallel_prefs";

    private static final String KEY_LOCK_ENABLED = "lock_enabled";
    private static final String KEY_FINGERPRINT_ENABLED = "fingerprint_enabled";
    private static final String KEY_PASSWORD = "lock_password";
    private static final String KEY_STEALTH_MODE = "stealth_mode";
    private static final String KEY_RATED = "rated";
    private static final String KEY_LOVE_STATE = "love_state";
    private static final String KEY_LAST_RATE_TIME = "last_rate_time";
    private static final String KEY_IGNORE_VERSION = "ignore_version";
    private static final String KEY_NOTIFICATION_PROMPTED = "notification_prompted";
    private static final String KEY_PROMPT_COUNT = "prompt_count";
    private static final String KEY_DAILY_PROMPT_COUNT = "daily_prompt_count";
    private static final String KEY_LAST_PROMPT_TIME = "last_prompt_time";
    private static final String KEY_NOTIFICATION_ON = "notification_on";
    private static final String KEY_TIP_DISMISSED = "tip_dismissed";
    private static final String KEY_STARTUP_PENDING = "startup_pending";
    private static final String KEY_REFRESH_PENDING = "refresh_pending";
    private static final String KEY_SHOW_GUIDE = "show_guide";
    private static final String KEY_BOOST_SHORTCUT_CREATED = "boost_shortcut_created";
    private static final String KEY_SPEED_MODE = "speed_mode";
    private static final String KEY_LAST_BOOST_TIME = "last_boost_time";
    private static final String KEY_ADD_QUICK_MAP = "add_quick_map";
    private static final String KEY_FIRST_CLONE_TIP = "first_clone_tip";
    private static final String KEY_PRELOAD_DONE = "preload_done";
    private static final String KEY_NEEDS_MIGRATION = "needs_migration";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(ParallelApp.getInstance());
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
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

    // Lock
    public static boolean isLockEnabled(Context context) {
        return getBoolean(context, KEY_LOCK_ENABLED, false);
    }

    public static void setLockEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_LOCK_ENABLED, enabled);
    }

    public static boolean isFingerprintEnabled(Context context) {
        return getBoolean(context, KEY_FINGERPRINT_ENABLED, false);
    }

    public static void setFingerprintEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_FINGERPRINT_ENABLED, enabled);
    }

    public static String getPassword(Context context) {
        return getString(context, KEY_PASSWORD, "");
    }

    public static void setPassword(Context context, String password) {
        putString(context, KEY_PASSWORD, password);
    }

    public static boolean isStealthMode(Context context) {
        return getBoolean(context, KEY_STEALTH_MODE, false);
    }

    // Rating
    public static boolean isRateDisabled() {
        return prefs().getBoolean(KEY_RATED, false);
    }

    public static void setRated(boolean rated) {
        prefs().edit().putBoolean(KEY_RATED, rated).apply();
    }

    /** 1 = loved, -1 = not loved, 0 = not asked yet. */
    public static int getRateState() {
        return prefs().getInt(KEY_LOVE_STATE, 0);
    }

    public static void setLoved(boolean loved) {
        prefs().edit().putInt(KEY_LOVE_STATE, loved ? 1 : -1).apply();
    }

    public static long getLastRateTime(Context context) {
        return getLong(context, KEY_LAST_RATE_TIME, 0L);
    }

    public static void recordRateTime(Context context) {
        putLong(context, KEY_LAST_RATE_TIME, System.currentTimeMillis());
    }

    // Update
    public static long getIgnoreVersion() {
        return prefs().getLong(KEY_IGNORE_VERSION, 0L);
    }

    public static void setIgnoredUpdateVersion(long version) {
        prefs().edit().putLong(KEY_IGNORE_VERSION, version).apply();
    }

    // Notification prompt
    public static boolean isNotificationPromptShown() {
        return prefs().getBoolean(KEY_NOTIFICATION_PROMPTED, false);
    }

    public static void setNotificationPrompted(boolean prompted) {
        prefs().edit().putBoolean(KEY_NOTIFICATION_PROMPTED, prompted).apply();
    }

    public static int getPromptCount() {
        return prefs().getInt(KEY_PROMPT_COUNT, 0);
    }

    public static void setPromptCount(int count) {
        prefs().edit().putInt(KEY_PROMPT_COUNT, count).apply();
    }

    public static int getDailyPromptCount() {
        return prefs().getInt(KEY_DAILY_PROMPT_COUNT, 0);
    }

    public static void setDailyPromptCount(int count) {
        prefs().edit().putInt(KEY_DAILY_PROMPT_COUNT, count).apply();
    }

    public static long getLastPromptTime() {
        return prefs().getLong(KEY_LAST_PROMPT_TIME, 0L);
    }

    public static void setLastPromptTime(long time) {
        prefs().edit().putLong(KEY_LAST_PROMPT_TIME, time).apply();
    }

    // Notification bar
    public static boolean isNotificationOn() {
        return prefs().getBoolean(KEY_NOTIFICATION_ON, false);
    }

    public static void setNotificationOn(boolean on) {
        prefs().edit().putBoolean(KEY_NOTIFICATION_ON, on).apply();
    }

    // Notification tip
    public static boolean isTipShown(Context context) {
        return getBoolean(context, KEY_TIP_DISMISSED, false);
    }

    public static boolean shouldShowTip(Context context) {
        return !isTipShown(context);
    }

    public static void setTipDismissed(Context context, boolean dismissed) {
        putBoolean(context, KEY_TIP_DISMISSED, dismissed);
    }

    // Start-up and home list
    public static boolean isStartupPending() {
        return prefs().getBoolean(KEY_STARTUP_PENDING, false);
    }

    public static boolean isRefreshPending() {
        return prefs().getBoolean(KEY_REFRESH_PENDING, false);
    }

    public static void setRefreshPending(boolean pending) {
        prefs().edit().putBoolean(KEY_REFRESH_PENDING, pending).apply();
    }

    public static void markCloneDone() {
        setRefreshPending(true);
    }

    /** True on the first start only: the guide is shown once. */
    public static boolean shouldShowGuide(Context context) {
        boolean show = getBoolean(context, KEY_SHOW_GUIDE, true);
        if (show) {
            putBoolean(context, KEY_SHOW_GUIDE, false);
        }
        return show;
    }

    /** True once, after which the clones have been updated. */
    public static boolean needsMigration(Context context) {
        boolean needed = getBoolean(context, KEY_NEEDS_MIGRATION, true);
        if (needed) {
            putBoolean(context, KEY_NEEDS_MIGRATION, false);
        }
        return needed;
    }

    public static boolean isFirstCloneTipPending(Context context) {
        return getBoolean(context, KEY_FIRST_CLONE_TIP, true);
    }

    public static void setFirstCloneTipPending(Context context, boolean pending) {
        putBoolean(context, KEY_FIRST_CLONE_TIP, pending);
    }

    public static void markPreloadDone() {
        prefs().edit().putBoolean(KEY_PRELOAD_DONE, true).apply();
    }

    // Tools
    public static boolean shouldCreateBoostShortcut() {
        return !prefs().getBoolean(KEY_BOOST_SHORTCUT_CREATED, false);
    }

    public static void markBoostShortcutCreated() {
        prefs().edit().putBoolean(KEY_BOOST_SHORTCUT_CREATED, true).apply();
    }

    public static boolean isSpeedModeEnabled() {
        return prefs().getBoolean(KEY_SPEED_MODE, false);
    }

    public static void setSpeedModeEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_SPEED_MODE, enabled).apply();
    }

    public static long getLastBoostTime() {
        return prefs().getLong(KEY_LAST_BOOST_TIME, 0L);
    }

    public static void setLastBoostTime(long time) {
        prefs().edit().putLong(KEY_LAST_BOOST_TIME, time).apply();
    }

    public static Map<String, Boolean> getAddQuickMap() {
        Map<String, Boolean> map = new Gson().fromJson(prefs().getString(KEY_ADD_QUICK_MAP, "{}"),
                new TypeToken<HashMap<String, Boolean>>() { }.getType());
        return map != null ? map : new HashMap<String, Boolean>();
    }

    public static void saveAddQuickMap(Map<String, Boolean> map) {
        prefs().edit().putString(KEY_ADD_QUICK_MAP, new Gson().toJson(map)).apply();
    }

    /** The channel the app is published on. */
    public static String getChannel() {
        return "gp";
    }
}
