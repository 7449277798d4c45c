package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void cleanerEventReachesUmengThroughTheHostsProvider() {
        final Context context = RuntimeEnvironment.getApplication();
        MobclickAgent.events.clear();
        AnalyticsEvents.setProvider(null);
        AnalyticsEvents.sendConfigSyncFailed(3);
        assertTrue(MobclickAgent.events.isEmpty());

        CleanSdk.init(context, "http://127.0.0.1/clean18", "0", new CleanSdk.EventProvider() {
            @Override
            public void onEvent(String category, String action, String label, String eventName, String propKey0, String propValue0) {
                EventReporter.getInstance().logEvent(context, "clean_sdk", action);
            }

            @Override
            public void onSimpleEvent(String eventType, String category, String label) {
            }
        });
        AnalyticsEvents.sendOnCleanShortcutActivityCreate();
        MobclickAgent.Event event = MobclickAgent.events.get(0);
        assertEquals("clean_sdk", event.id);
        assertEquals("cleanersdk_on_clean_shortcut_activity_create", event.map.get("action"));
    }
}
