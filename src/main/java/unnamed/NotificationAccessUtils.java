package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.components.ui.apps.TipNotificationActivity;

/**
 * The notification access of the app's NotificationService: is it granted, and the system screen that grants it.
 */
public class NotificationAccessUtils {

    public static boolean isNotificationAccessEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static void openNotificationAccessSettings() {
        final Context context = ParallelApp.getInstance();
        try {
            context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> context.startActivity(
                new Intent(context, TipNotificationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)), 300);
    }
}
