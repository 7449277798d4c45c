package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The last reply to each ad request, by request key.
 */
public class AdRequestCache {
    private static AdRequestCache instance;
    private final Map<String, CacheEntry> entries = new HashMap<>();

    public static class CacheEntry {
        public String data;
        public long time;
        public String key;
    }

    public static synchronized AdRequestCache getInstance(Context context) {
        if (instance == null) {
            instance = new AdRequestCache();
        }
        return instance;
    }

    /** The entry for a key; a new one if there is none. */
    public synchronized CacheEntry get(String key) {
        CacheEntry entry = entries.get(key);
        return entry != null ? entry : new CacheEntry();
    }

    public synchronized void put(CacheEntry entry) {
        entries.put(entry.key, entry);
    }
}
