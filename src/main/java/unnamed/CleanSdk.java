package unnamed;

import android.content.Context;

/** The host's entry to the cleaner SDK, whose events AnalyticsEvents sends. */
public class CleanSdk {
    public interface EventProvider {
        void onEvent(String category, String action, String label, String eventName, String propKey0, String propValue0);

        void onSimpleEvent(String eventType, String category, String label);
    }

    public static void setDebug(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void init(Context context, String configUrl, String id, EventProvider provider) {
        AnalyticsEvents.setProvider(provider);
    }
}
