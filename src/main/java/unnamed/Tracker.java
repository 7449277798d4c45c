package unnamed;

/**
 * The analytics tracker. The app sends no hit through it, so its setting has no effect.
 */
public class Tracker {
    public void enableExceptionReporting(boolean enabled) {
    }
}
