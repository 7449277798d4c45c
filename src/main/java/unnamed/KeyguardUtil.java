package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

public class KeyguardUtil {
    public static boolean isLocked(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }
}
