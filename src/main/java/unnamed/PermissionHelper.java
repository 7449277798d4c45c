package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.telmeno.domultiple.ParallelApp;

/**
 * Whether the app may post notifications, and the settings screen where the user allows it.
 */
public class PermissionHelper {
    public static boolean isGranted(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void requestPermission() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ParallelApp.getInstance().startActivity(intent);
    }
}
