/*
 * Fills Bundles with event fields: start details, install status with hours since install, or a
 * bare event id.
 */
package unnamed;

import android.os.Bundle;

import com.telmeno.domultiple.ParallelApp;

public class StatsReporter {

    public static void reportStartEvent(boolean isColdStart, boolean isLocker, String where,
                                        String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("package", packageName);
        bundle.putBoolean("coldStart", isColdStart);
        bundle.putBoolean("locker", isLocker);
        bundle.putString("from", where);
    }

    public static void reportInstallEvent(String status, String where) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("from", where);
        long installTime = ShortcutHelper.getInstallTime(ParallelApp.getInstance(),
                ParallelApp.getInstance().getPackageName());
        // Integer division gives whole hours, e.g. 5,400,000 ms gives 1; if the install time
        // lookup fails it returns now, so the result is 0.
        long installHour = (System.currentTimeMillis() - installTime) / 3600000;
        bundle.putLong("install_hour", installHour);
    }

    public static void reportEvent(String eventId) {
        Bundle bundle = new Bundle();
        bundle.putString("event", eventId);
    }

    public static void doNothing() {

    }

}
