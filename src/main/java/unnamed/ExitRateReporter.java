package unnamed;

/**
 * The rating dialog on leaving the main screen; it records when it was shown.
 */
public class ExitRateReporter {

    public static void report(String from, String pkg) {
        RateDialogHelper.showRateDialog(from, pkg);
    }
}
