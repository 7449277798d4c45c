package unnamed;

public class ConfigInfoUtils {
    /** The event id of a config; "" without one, and a ConfigInfo carries none. */
    public static String getEventId(ConfigInfo configInfo) {
        return "";
    }
}
