package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the app reports reaches the Umeng stand-in (the app's own start-up may report too). */
@RunWith(RobolectricTestRunner.class)
public class UmengReporterTest {

    private static MobclickAgent.Event find(String id) {
        synchronized (MobclickAgent.events) {
            for (MobclickAgent.Event event : MobclickAgent.events) {
                if (event.id.equals(id)) {
                    return event;
                }
            }
        }
        return null;
    }

    @Test
    public void deviceEventReachesUmengWithTheDeviceFields() {
        MobclickAgent.events.clear();
        Map<String, String> map = new HashMap<>();
        map.put("package", "com.whatsapp");
        UmengReporter.reportDeviceEvent(map, "clone_app");
        MobclickAgent.Event event = find("clone_app");
        for (String key : new String[]{"brand", "model", "os_ver", "app_ver", "language", "aid", "net"}) {
            assertTrue(key, event.map.containsKey(key));
        }
        assertEquals(event.map.get("orcamobi_id"), DeviceInfo.getUniqueId());
        assertTrue(event.map.get("result").contains("\"package\":\"com.whatsapp\""));
    }

    @Test
    public void eventValueResultHoldsEveryField() {
        MobclickAgent.events.clear();
        UmengReporter.reportEventValue("open_clone", 3, "com.whatsapp");
        MobclickAgent.Event event = find("open_clone");
        assertEquals(3, event.value);
        assertTrue(event.map.get("result").contains("all_data"));
        assertTrue(event.map.get("result").contains("orcamobi_id"));
    }

    @Test
    public void cleanerEventReachesUmengThroughTheAppsProvider() throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (AnalyticsEvents.provider == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNotNull(AnalyticsEvents.provider);
        MobclickAgent.events.clear();
        AnalyticsEvents.sendOnCleanShortcutActivityCreate();
        assertEquals("cleanersdk_on_clean_shortcut_activity_create", find("clean_sdk").map.get("action"));
    }
}
