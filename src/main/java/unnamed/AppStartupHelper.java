package unnamed;

import android.content.Context;

/**
 * Start-up of the Facebook app-events SDK, which is not part of this build; nothing to do.
 */
public class AppStartupHelper {
    public static void init(Context context) {
    }
}
