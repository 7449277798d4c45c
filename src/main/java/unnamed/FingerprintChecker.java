/*
 * Reports whether fingerprint unlock can be offered, using the application context taken from the
 * ParallelApp singleton.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.telmeno.domultiple.ParallelApp;

public class FingerprintChecker {
    public static boolean canUseFingerprintLock() {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(ParallelApp.getInstance());
        KeyguardManager keyguardManager =
                (KeyguardManager) ParallelApp.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        // Returns false at the first unmet condition, checked in this order: API level 23 or
        // higher, fingerprint hardware present, at least one enrolled fingerprint, and a secure
        // lock screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false; // Is Android M+?
        if (!fingerprintManager.isHardwareDetected()) return false; // Is HW available?
        if (!fingerprintManager.hasEnrolledFingerprints()) return false; // Has fingerprints?
        if (!keyguardManager.isKeyguardSecure()) return false; // Has lock screen type?
        return true;
    }
}
