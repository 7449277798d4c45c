package unnamed;

import android.content.Context;

/** Hands the per-network app ids to the networks; the stand-in networks need none. */
public class PlatformInit {
    public static void setup(Context context, String platformApp) {
        AdLog.i(AdLog.TAG_MAIN, "platform app ids: " + platformApp);
    }
}
