package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UmengReporterTest {

    @Test
    public void deviceEventReachesUmengWithTheDeviceFields() {
        MobclickAgent.events.clear();
        Map<String, String> map = new HashMap<>();
        map.put("package", "com.whatsapp");
        UmengReporter.reportDeviceEvent(map, "clone_app");
        MobclickAgent.Event event = MobclickAgent.events.get(0);
        assertEquals("clone_app", event.id);
        for (String key : new String[]{"brand", "model", "os_ver", "app_ver", "language", "aid", "net"}) {
            assertTrue(key, event.map.containsKey(key));
        }
        String id = event.map.get("orcamobi_id");
        assertEquals(id, DeviceInfo.getUniqueId());
        assertTrue(event.map.get("result").contains("\"package\":\"com.whatsapp\""));
    }

    @Test
    public void eventValueResultHoldsEveryField() {
        MobclickAgent.events.clear();
        UmengReporter.reportEventValue("open_clone", 3, "com.whatsapp");
        MobclickAgent.Event event = MobclickAgent.events.get(0);
        assertEquals(3, event.value);
        assertTrue(event.map.get("result").contains("all_data"));
        assertTrue(event.map.get("result").contains("orcamobi_id"));
    }
}
