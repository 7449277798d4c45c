package unnamed;

public class DateKeyHelper {
    /** Today's key, the suffix of the per-day show counters. */
    public static String getDateKey() {
        return PrefsUtil.getCurrentDataKey();
    }
}
