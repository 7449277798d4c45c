package unnamed;

/**
 * Marks the tap on "enable notification access"; the app sends nothing for it.
 */
public class AnalyticsTracker {
    public static void track() {
    }
}
