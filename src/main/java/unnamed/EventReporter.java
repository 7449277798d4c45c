package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's sink for the events of the embedded SDKs: each one becomes a Umeng event named
 * after the SDK, with the action as its value.
 */
public class EventReporter {
    private static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance() {
        return instance;
    }

    public void logEvent(Context context, String sdk, String action) {
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        MobclickAgent.onEvent(context, sdk, map);
    }
}
