package unnamed;

import android.app.Activity;

/**
 * The rating dialog on leaving the main screen; it records when it was shown.
 */
public class ExitRateReporter {

    public static void report(String from, String pkg) {
        Activity activity = ActivityTracker.getInstance().currentActivity();
        if (activity != null) {
            RateDialogHelper.showRateDialog(activity, from, pkg);
        }
    }
}
