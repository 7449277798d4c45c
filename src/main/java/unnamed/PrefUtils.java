package unnamed;

/** PrefsUtil under the name some callers use. */
public class PrefUtils extends PrefsUtil {
}
