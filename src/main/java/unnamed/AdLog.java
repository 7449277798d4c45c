package unnamed;

import android.util.Log;

/**
 * Logging of the ad code; all output is gated by {@link #enabled}.
 */
public class AdLog {
    public static boolean enabled;
    public static boolean DEBUG;

    public static final String TAG = "AdLog";
    public static final String TAG_MAIN = "AdMain";
    public static final String TAG_LOGIC = "AdLogic";
    public static final String TAG_DEBUG = "AdDebug";
    public static final String TAG_PRIMARY = "AdPrimary";
    public static final String TAG_SECONDARY = "AdSecondary";
    public static final String MAIN_TAG = "AdSdk";
    public static final String EVENT_TAG = "AdEvent";
    public static final String CLICK_TAG = "AdClick";

    public static boolean isLogEnabled() {
        return enabled;
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        debug(tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg, Throwable tr) {
        d(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
