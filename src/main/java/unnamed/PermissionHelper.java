package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
        String pkg = ParallelApp.getInstance().getPackageName();
        Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, pkg)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ParallelApp.getInstance().startActivity(intent);
    }
}
