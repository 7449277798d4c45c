package unnamed;

import android.util.Log;

/**
 * A tagged logger over logcat. Debug and info output needs {@link #enabled}; warnings and
 * errors always go out.
 */
public class Logger {
    public static boolean enabled;

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public boolean isDebugEnabled() {
        return enabled;
    }

    public boolean isEnabled() {
        return isDebugEnabled();
    }

    public boolean isLoggable() {
        return isDebugEnabled();
    }

    public void debug(String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public void d(String msg) {
        debug(msg);
    }

    public void info(String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public void warn(String msg) {
        Log.w(tag, msg);
    }

    public void warning(String msg) {
        warn(msg);
    }

    public void error(String msg) {
        Log.e(tag, msg);
    }

    public void error(String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
