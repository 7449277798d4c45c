package unnamed;

public class AdUtils {
    /** Today's key, the suffix of the per-day show counters. */
    public static String getKeySuffix() {
        return PrefsUtil.getCurrentDataKey();
    }
}
