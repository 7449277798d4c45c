package unnamed;

import android.content.Intent;
import android.os.BatteryManager;

public class BatteryReceiverUtil {
    /** The battery state a battery broadcast carries; -1 where the intent has no such extra. */
    public static class BatteryStatus {
        public final int level;
        public final int scale;
        public final int plugged;

        BatteryStatus(int level, int scale, int plugged) {
            this.level = level;
            this.scale = scale;
            this.plugged = plugged;
        }

        public static BatteryStatus fromIntent(Intent intent) {
            if (intent == null) {
                return new BatteryStatus(-1, -1, -1);
            }
            return new BatteryStatus(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1),
                    intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1),
                    intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1));
        }

        /** Charge in percent, or -1 when unknown. */
        public int getPercent() {
            return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
        }
    }
}
