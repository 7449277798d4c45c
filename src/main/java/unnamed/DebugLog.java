/*
 * Static logging helpers that write under one fixed tag; debug output depends on the global
 * debugEnabled switch, while error output is always written.
 */
package unnamed;

import android.util.Log;

public class DebugLog {
    public static boolean debugEnabled;

    public static void debug(String msg) {
        debugWithTag("DoMultiple", msg);
    }

    public static void debugWithTag(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static String stackTraceOf(Throwable e) {
        return Log.getStackTraceString(e);
    }

    public static void logError(Throwable tr) {
        Log.e("DoMultiple", stackTraceOf(tr));
    }

    public static void logErrorMessage(String msg) {
        Log.e("DoMultiple", msg);
    }
}
