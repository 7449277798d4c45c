package unnamed;

import android.content.Context;

/** The promotion part of the charger SDK that the host and the charger service start. */
public class ChargerBootstrap {
    public interface Listener {
        void onEvent(String pageLabel, String downloadUrl, String actionText);
    }

    /** Nothing here logs. */
    public static void setDebug(boolean enabled) {
    }

    /** From the host, with the listener of promotion events; no promotion is made, so none is sent. */
    public static void init(Context context, Listener promotionListener) {
    }

    /** From the charger service as it starts; nothing more to set up. */
    public static void init(Context context) {
    }

    /** From the charger screens as they open; nothing more to set up. */
    public static void initCharger(Context context) {
    }

    /** Whether promotions are blocked here; nothing blocks them. */
    public static boolean isBlocked(Context context) {
        return false;
    }
}
