package unnamed;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The device state the charger SDK checks. */
public class ChargerSystem {
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            // registered already or not allowed: the feature stays off
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            // not registered
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static long getFirstInstallTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.firstInstallTime : 0;
    }

    public static long getLastUpdateTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.lastUpdateTime : 0;
    }

    /** The default time of the user's last switch-off: the install. */
    public static long getReferenceTime(Context context) {
        return getFirstInstallTime(context);
    }

    public static int getCallState(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState();
        } catch (Exception e) {
            return TelephonyManager.CALL_STATE_IDLE;
        }
    }

    public static boolean isPlugged(Context context) {
        Intent battery = context.getApplicationContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return BatteryReceiverUtil.BatteryStatus.fromIntent(battery).plugged > 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isScreenOn(Context context) {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    public static int getAppIconRes(Context context) {
        return context.getApplicationInfo().icon;
    }

    /** The package of the foreground process, or null when none is known. */
    public static String getTopRunningPackage(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        for (int i = 0; processes != null && i < processes.size(); i++) {
            ActivityManager.RunningAppProcessInfo process = processes.get(i);
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null && process.pkgList.length > 0) {
                return process.pkgList[0];
            }
        }
        return null;
    }

    public static Collection<String> getLauncherPackages(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        List<String> packages = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(home, 0)) {
            packages.add(info.activityInfo.packageName);
        }
        return packages;
    }
}
