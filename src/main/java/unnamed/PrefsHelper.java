package unnamed;

/** PrefsUtil under the name some callers use. */
public class PrefsHelper extends PrefsUtil {
}
