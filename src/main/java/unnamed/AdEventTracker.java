/*
 * Singleton that forwards ad analytics events to one registered AdCallback, attaching the segment
 * id from the AdSettings config when one is available. getInstance stores the application context
 * that later reports use to look up AdSettings. Every report method checks the listener first, so
 * events are silently dropped until setListener has been called with a non-null callback.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdEventTracker {

    /**
     * Shared by all report calls to reach AdSettings; it stays null until getInstance is given a
     * non-null context.
     */
    private static Context appContext;

    /**
     * Created eagerly, so getInstance returns this same object whatever context is passed.
     */
    private static AdEventTracker instance = new AdEventTracker();
    private AdCallback listener = null;



    public static AdEventTracker getInstance(Context context) {

        // A null context keeps the previously stored application context rather than clearing it.
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        return instance;
    }

    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    public void reportEvent(String category, String action) {
        if (listener != null) {
            // When both settings and config exist, the segment id goes through String.valueOf and
            // is passed as the last argument; otherwise null is passed and the event is still
            // delivered.
            if(AdSettings.getInstance(appContext) != null && AdSettings.getInstance(appContext).getConfig() != null) {
                listener.onEvent(category, action, null, new HashMap(), String.valueOf(AdSettings.getInstance(appContext).getConfig().segmentId));
            }else {
                AdLog.debug(AdLog.TAG, category+action);
                listener.onEvent(category, action, null, new HashMap(), null);
            }
        }
    }

    public void report(String category, String action) {
        reportEvent(category, action);
    }

    /**
     * Skips the AdSettings lookup entirely and always sends a null segment id.
     */
    public void reportBasic(String category, String action) {
        if (listener != null) {
            AdLog.debug(AdLog.TAG, category+action);
            listener.onEvent(category, action, null, new HashMap(), null);
        }
    }

    /**
     * label only reaches the debug log; value and map are handed to the listener unchanged, so
     * either may be null.
     */
    public void reportEventDetailed(String category, String action, String label, Long value, Map<String, String> map) {
        if (listener != null) {
            if(AdSettings.getInstance(appContext) != null && AdSettings.getInstance(appContext).getConfig() != null) {
                if(map != null) {
                    AdLog.debug(AdLog.TAG, category + "    MAP:" + map.toString() + "label:" + action+label + "----sigmentid:" + String.valueOf(AdSettings.getInstance(appContext).getConfig().segmentId));
                } else {
                    AdLog.debug(AdLog.TAG, category + "   " + label + "----sigmentid:" + String.valueOf(AdSettings.getInstance(appContext).getConfig().segmentId));
                }
                listener.onEvent(category, action, value, map, String.valueOf(AdSettings.getInstance(appContext).getConfig().segmentId));
            }else {
                AdLog.debug(AdLog.TAG, category + "  " + label);
                listener.onEvent(category, action, value, map, null);
            }
        }
    }
}
