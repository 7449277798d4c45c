package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.EmptyActivity;
import com.telmeno.domultiple.components.ui.apps.BoostAppActivity;

/**
 * The ongoing quick notification: a tap opens the main screen, its action boosts the clones.
 */
public class NotificationHelper {
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "quick_notification";

    public static void start() {
        Context context = ParallelApp.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.text_quick_notification), NotificationManager.IMPORTANCE_LOW));
        }
        Intent main = new Intent(context, EmptyActivity.class);
        main.putExtra("GO_TYPE", 3);
        Intent boost = new Intent(context, BoostAppActivity.class);
        boost.putExtra("IS_NOTIFICATION", true);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, main, flags))
                .addAction(0, context.getString(R.string.text_space_boost), PendingIntent.getActivity(context, 1, boost, flags))
                .build());
    }

    public static void stop() {
        NotificationManager manager = (NotificationManager) ParallelApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }
}
