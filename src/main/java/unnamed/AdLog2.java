package unnamed;

import android.util.Log;

/**
 * Logging of the DU ad code, under the same switch as {@link AdLog}.
 */
public class AdLog2 {
    public static boolean isLogEnabled() {
        return AdLog.enabled;
    }

    public static void d(String tag, String msg) {
        AdLog.debug(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        AdLog.debug(tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void debug(String tag, String msg) {
        AdLog.debug(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        d(tag, msg, tr);
    }

    public static void info(String tag, String msg) {
        AdLog.info(tag, msg);
    }
}
