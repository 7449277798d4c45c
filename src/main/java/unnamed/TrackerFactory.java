package unnamed;

import android.content.Context;

/**
 * Makes the analytics {@link Tracker}. Nothing is dispatched, so the settings have no effect.
 */
public class TrackerFactory {
    private static final TrackerFactory instance = new TrackerFactory();

    public static TrackerFactory getInstance(Context context) {
        return instance;
    }

    public void setDispatchPeriod(int seconds) {
    }

    public void setDryRun(boolean dryRun) {
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
