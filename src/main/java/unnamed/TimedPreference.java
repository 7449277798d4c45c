package unnamed;

import android.content.SharedPreferences;

/** A stored time stamp that allows an action at most once per interval. */
public class TimedPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final long minIntervalMs;

    public TimedPreference(SharedPreferences preferences, String key, long minIntervalMs) {
        this.preferences = preferences;
        this.key = key;
        this.minIntervalMs = minIntervalMs;
    }

    public boolean check() {
        return System.currentTimeMillis() - preferences.getLong(key, 0) >= minIntervalMs;
    }

    public void update() {
        preferences.edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
