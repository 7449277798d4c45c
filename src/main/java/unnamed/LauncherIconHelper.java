package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.components.ui.SplashActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LauncherIconHelper {
    private static final Map<String, Boolean> knownPackages = new HashMap<>();

    static {
        knownPackages.put("com.whatsapp", true);
        knownPackages.put("org.telegram.messenger", true);
        knownPackages.put("com.twitter.android", true);
    }

    public static boolean isExcludedPackage(String pkgName) {
        return (false);
    }

    public static boolean shouldNotify(String pkgName) {
        return knownPackages.containsKey(pkgName);
    }

    public static boolean hasArmNativeLibs(String pkgName) {
        try {
            PackageManager pm = ParallelApp.getInstance().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            if (EmptyChecker.isNotNull(packageInfo)) {
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                if (EmptyChecker.isNotNull(appInfo)) {
                    if (EmptyChecker.isNotEmpty(appInfo.nativeLibraryDir)) {
                        return appInfo.nativeLibraryDir.endsWith("arm") && (new File(appInfo.nativeLibraryDir).listFiles().length != 0);
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static boolean isPackageInstalled(PackageManager pm, String pkg) {
        try {
            ApplicationInfo ai = pm.getApplicationInfo(pkg, PackageManager.GET_UNINSTALLED_PACKAGES);
            return ai == null ? false : ((ai.flags & ApplicationInfo.FLAG_INSTALLED) != 0);
        } catch (Exception e) {
        }
        return false;
    }

    public static void disableSplashActivity(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName cn = new ComponentName(context, SplashActivity.class);
        int state = pm.getComponentEnabledSetting(cn);
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }

    }

    public static void enableSplashActivity(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName cn = new ComponentName(context, SplashActivity.class);
        int state = pm.getComponentEnabledSetting(cn);
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        }
    }

    public static void hideLauncherIcon(Context context) {
        disableSplashActivity(context);
    }

    public static void showIcon(Context context) {
        enableSplashActivity(context);
    }
}
