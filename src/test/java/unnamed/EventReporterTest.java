package unnamed;

import static org.junit.Assert.assertEquals;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void sdkEventReachesUmengWithItsAction() {
        MobclickAgent.events.clear();
        EventReporter.getInstance().logEvent(RuntimeEnvironment.getApplication(), "clean_sdk", "cleanersdk_init");
        MobclickAgent.Event event = MobclickAgent.events.get(0);
        assertEquals("clean_sdk", event.id);
        assertEquals("cleanersdk_init", event.map.get("action"));
    }
}
