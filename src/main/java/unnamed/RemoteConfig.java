package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote values. Nothing fetches them, so each key answers its default; an unknown key
 * answers 0 or "".
 */
public class RemoteConfig {
    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("current_version", "0");
        DEFAULTS.put("push_update_version", "0");
        DEFAULTS.put("add_clone_preload_gate", "3");
        DEFAULTS.put("clone_rate_package", "*");
        DEFAULTS.put("clone_rate_interval", "48");
        DEFAULTS.put("quit_rating_interval", "48");
        DEFAULTS.put("quit_rating_random", "0");
        DEFAULTS.put("quit_rating_cloned_app_gate", "2");
    }

    public static String getString(String key) {
        String value = DEFAULTS.get(key);
        return value != null ? value : "";
    }

    public static String getConfigString(String key) {
        return getString(key);
    }

    public static long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static long getValue(String key) {
        return getLong(key);
    }

    public static long getConfigLong(String key) {
        return getLong(key);
    }

    public static long getConfigValue(String key) {
        return getLong(key);
    }

    public static int getInt(String key) {
        return (int) getLong(key);
    }
}
