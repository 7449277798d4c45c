package unnamed;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Crypto object for the fingerprint unlock. The lock only needs the user to be recognised,
 * not a key unlocked by the fingerprint, so it authenticates without one.
 */
public class FingerprintCryptoProvider {
    public FingerprintManagerCompat.CryptoObject getCryptoObject() {
        return null;
    }
}
