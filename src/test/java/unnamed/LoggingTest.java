package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    @Test
    public void debugOutputOnlyWhenEnabledErrorsAlways() {
        AdLog.enabled = false;
        Logger.enabled = false;
        AdLog.i(AdLog.TAG_MAIN, "hidden");
        Logger logger = LoggerFactory.getLogger("Charger");
        logger.debug("hidden");
        logger.error("shown");
        AdLog.enabled = true;
        AdLog2.d("Toolbox", "shown");
        AdLog.enabled = false;
        assertEquals(1, ShadowLog.getLogsForTag("Charger").size());
        assertEquals(0, ShadowLog.getLogsForTag(AdLog.TAG_MAIN).size());
        assertEquals(1, ShadowLog.getLogsForTag("Toolbox").size());
    }
}
