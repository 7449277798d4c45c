package unnamed;

import android.content.Context;

import com.google.android.gms.charger.Charger;

/** The host's entry to the charger SDK. */
public class ChargeSdk {
    public interface EventProvider {
        void onEvent(String category, String action, String label, String value, String extra, String eid);

        void onSimpleEvent(String category, String action, String label);
    }

    public static void setDebug(boolean enabled) {
        Logger.enabled = enabled;
    }

    /** Starts the charger service with the config server's URL; id is the publisher id. */
    public static void init(Context context, String configUrl, String id, EventProvider provider) {
        ChargerAnalytics.setProvider(provider);
        if (SharedPrefs.getLong(context, "user_first_install_time", 0) == 0) {
            SharedPrefs.putLong(context, "user_first_install_time", System.currentTimeMillis());
        }
        ChargerConfig config = new ChargerConfig();
        config.setUrl(configUrl);
        config.setPubId(id);
        Charger.startInit(context, config);
    }
}
