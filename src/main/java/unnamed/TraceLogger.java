package unnamed;

/**
 * Logging hooks; output is disabled, so these calls do nothing.
 */
public class TraceLogger {
	public static void log(Object content) {
	}
	
    public static void logTagged(String tag, Object content) {
    }

	public static void logDebug(Object log) {
	}
}
