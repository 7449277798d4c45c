package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachValueIsReadBackAsItWasWritten() {
        AppPrefs.setLockEnabled(context, true);
        assertTrue(AppPrefs.isLockEnabled(context));
        AppPrefs.setFingerprintEnabled(context, true);
        assertTrue(AppPrefs.isFingerprintEnabled(context));
        AppPrefs.setPassword(context, "1235789");
        assertEquals("1235789", AppPrefs.getPassword(context));
        AppPrefs.setLoved(false);
        assertEquals(-1, AppPrefs.getRateState());
        long before = System.currentTimeMillis();
        AppPrefs.recordRateTime(context);
        assertTrue(AppPrefs.getLastRateTime(context) >= before);
        AppPrefs.setRated(true);
        assertTrue(AppPrefs.isRateDisabled());
        AppPrefs.markCloneDone();
        assertTrue(AppPrefs.isRefreshPending());
        AppPrefs.putLong(context, "last_request_config_time", 42L);
        assertEquals(42L, AppPrefs.getLong(context, "last_request_config_time", 0L));
    }
}
