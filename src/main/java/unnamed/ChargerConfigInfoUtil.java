package unnamed;

public class ChargerConfigInfoUtil {
    /** The event id of a server config: its file version ("" when unknown). */
    public static String describe(ChargerConfigInfo configInfo) {
        String version = configInfo != null ? configInfo.getFileVersion() : null;
        return version != null ? version : "";
    }
}
