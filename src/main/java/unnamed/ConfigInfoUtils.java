package unnamed;

public class ConfigInfoUtils {
    /** The event id of a config; "" without one. */
    public static String getEventId(ConfigInfo configInfo) {
        return configInfo == null ? "" : String.valueOf(configInfo);
    }
}
