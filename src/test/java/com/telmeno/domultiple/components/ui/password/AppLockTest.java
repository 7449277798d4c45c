package com.telmeno.domultiple.components.ui.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.apps.SpeedModeActivity;
import com.telmeno.domultiple.components.ui.core.MainCoreActivity;
import com.telmeno.domultiple.widget.BlueSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.security.MessageDigest;

import unnamed.AppPrefs;
import unnamed.Md5Util;
import unnamed.PatternUtils;

/** The app lock: a pattern drawn twice switches it on, and only that pattern or an enrolled fingerprint unlocks. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    /** Draws the cells (row * 3 + column) on the screen's pattern view; none draws an empty pattern. */
    static void draw(Activity screen, int... cells) {
        View view = screen.findViewById(R.id.lpv_pattern);
        float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long now = SystemClock.uptimeMillis();
        float x = size;
        float y = size;
        for (int i = 0; i < cells.length; i++) {
            x = size * (cells[i] % 3 + 0.5f);
            y = size * (cells[i] / 3 + 0.5f);
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        if (cells.length == 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String tip(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_pattern_tip)).getText().toString();
    }

    static LockPasswordSettingActivity open(Intent intent) {
        return Robolectric.buildActivity(LockPasswordSettingActivity.class, intent).setup().visible().get();
    }

    @Test
    public void patternDrawnTwiceSwitchesTheLockOnOnlyThatPatternUnlocksAndSwitchingOffClearsIt() throws Exception {
        LockSettingsActivity settings = Robolectric.buildActivity(LockSettingsActivity.class).setup().get();
        BlueSwitch lockSwitch = settings.findViewById(R.id.enable_lock_switch);
        lockSwitch.performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(LockSettingsActivity.REQUEST_SET_PASSWORD, request.requestCode);

        LockPasswordSettingActivity pattern = open(request.intent);
        draw(pattern, 0, 1, 2, 5);
        assertEquals(pattern.getString(R.string.text_draw_pattern_again), tip(pattern));
        draw(pattern, 0, 1, 2, 4);
        assertEquals(pattern.getString(R.string.text_pattern_mismatch), tip(pattern));
        assertTrue(AppPrefs.getPassword(pattern).isEmpty());
        draw(pattern, 0, 1, 2, 5);
        draw(pattern, 0, 1, 2, 5);
        assertTrue(pattern.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pattern).getResultCode());
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(AppPrefs.isLockEnabled(settings));
        assertTrue(lockSwitch.isChecked());
        // saved one way: the SHA-256 of the cells drawn
        String oneWay = Md5Util.toHex(MessageDigest.getInstance("SHA-256").digest("0125".getBytes()));
        assertEquals(oneWay, AppPrefs.getPassword(settings));

        // after Home, the next screen to resume asks for the pattern
        MainCoreActivity.hasPasswordOpen = true;
        SpeedModeActivity speedMode = Robolectric.buildActivity(SpeedModeActivity.class).setup().get();
        Intent unlockIntent = shadowOf(speedMode).getNextStartedActivity();
        LockPasswordSettingActivity unlock = open(unlockIntent);
        draw(unlock);
        assertEquals(unlock.getString(R.string.text_draw_pattern), tip(unlock));
        draw(unlock, 0, 1);
        assertEquals(unlock.getString(R.string.text_pattern_too_short), tip(unlock));
        draw(unlock, 0, 1, 2, 4);
        assertEquals(unlock.getString(R.string.text_pattern_wrong), tip(unlock));
        assertFalse(unlock.isFinishing());
        draw(unlock, 0, 1, 2, 5);
        assertTrue(unlock.isFinishing());
        assertFalse(MainCoreActivity.hasPasswordOpen);

        // a pattern saved in the earlier XOR form still unlocks, and is saved again one way
        AppPrefs.setPassword(settings, PatternUtils.hash("0125"));
        LockPasswordSettingActivity earlier = open(unlockIntent);
        draw(earlier, 0, 1, 2, 5);
        assertTrue(earlier.isFinishing());
        assertEquals(oneWay, AppPrefs.getPassword(settings));

        lockSwitch.performClick();
        assertFalse(AppPrefs.isLockEnabled(settings));
        assertTrue(AppPrefs.getPassword(settings).isEmpty());
    }

    @Test
    public void enrolledFingerprintUnlocksAndItsPatternFallbackOnlyChecks() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        AppPrefs.setLockEnabled(app, true);
        LockSettingsActivity settings = Robolectric.buildActivity(LockSettingsActivity.class).setup().get();
        settings.findViewById(R.id.bs_lock).performClick();
        assertTrue(AppPrefs.isFingerprintEnabled(app));

        MainCoreActivity.hasPasswordOpen = true;
        SpeedModeActivity speedMode = Robolectric.buildActivity(SpeedModeActivity.class).setup().get();
        Intent unlock = shadowOf(speedMode).getNextStartedActivity();
        assertEquals(FingerprintActivity.class.getName(), unlock.getComponent().getClassName());
        FingerprintActivity fingerprint = Robolectric.buildActivity(FingerprintActivity.class, unlock).setup().get();
        sensor.authenticationSucceeds();
        assertTrue(fingerprint.isFinishing());
        assertFalse(MainCoreActivity.hasPasswordOpen);

        // "use pattern" checks the saved pattern; it does not let a new one be set
        fingerprint = Robolectric.buildActivity(FingerprintActivity.class, unlock).setup().get();
        fingerprint.findViewById(R.id.tv_password).performClick();
        LockPasswordSettingActivity pattern = open(shadowOf(fingerprint).getNextStartedActivity());
        draw(pattern, 0, 1, 2, 5);
        assertEquals(pattern.getString(R.string.text_pattern_wrong), tip(pattern));
    }
}
