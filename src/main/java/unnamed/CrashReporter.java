package unnamed;

import android.app.Application;

/**
 * Crash reporting. The app passes only a placeholder key, so nothing is reported.
 */
public class CrashReporter {
    private static final CrashReporter instance = new CrashReporter();

    public static CrashReporter getInstance() {
        return instance;
    }

    public void init(Application application, String key) {
    }
}
