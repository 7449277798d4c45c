package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void cleanerEventReachesUmengThroughTheAppsProvider() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (AnalyticsEvents.provider == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNotNull(AnalyticsEvents.provider);
        MobclickAgent.events.clear();
        AnalyticsEvents.sendOnCleanShortcutActivityCreate();
        MobclickAgent.Event event = MobclickAgent.events.get(0);
        assertEquals("clean_sdk", event.id);
        assertEquals("cleanersdk_on_clean_shortcut_activity_create", event.map.get("action"));

        AnalyticsEvents.setProvider(null);
        AnalyticsEvents.sendConfigSyncFailed(3);
        assertEquals(1, MobclickAgent.events.size());
    }
}
