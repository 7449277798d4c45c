// Stand-in for the app-virtualization engine (com.elrozo.virtual, not available here; an engine is
// not rebuilt). It keeps the set of cloned packages and answers the engine calls from that set; it
// "launches" a clone by starting that package's launch intent when the device has one. All of it
// runs in the app's own process, which is the engine's main process; the installs are kept in
// shared preferences, as an engine keeps them across restarts.
package com.elrozo.virtual.client.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VirtualCore {
    private static final VirtualCore instance = new VirtualCore();

    private Context context;
    private final Set<String> runningApps = new HashSet<>();

    public static VirtualCore get() {
        return instance;
    }

    public void startup(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SharedPreferences installs() {
        return context.getSharedPreferences("virtual_core_installs", Context.MODE_PRIVATE);
    }

    public void initialize(VirtualInitializer initializer) {
        initializer.onMainProcess();
    }

    public void setComponentDelegate(ComponentDelegate delegate) {
    }

    public void setPhoneInfoDelegate(PhoneInfoDelegate delegate) {
    }

    public void setTaskDescriptionDelegate(TaskDescriptionDelegate delegate) {
    }

    public void setAppRequestListener(AppRequestListener listener) {
    }

    public void addVisibleOutsidePackage(String pkg) {
    }

    /** Installs the APK at apkPath as a clone of pkg; fails when there is no such file. */
    public synchronized boolean installPackage(String pkg, String apkPath) {
        if (context == null || pkg == null || apkPath == null || !new File(apkPath).isFile()) {
            return false;
        }
        return installs().edit().putString(pkg, apkPath).commit();
    }

    public synchronized boolean uninstallPackage(String pkg) {
        runningApps.remove(pkg);
        if (!isAppInstalled(pkg)) {
            return false;
        }
        return installs().edit().remove(pkg).commit();
    }

    public synchronized boolean isAppInstalled(String pkg) {
        return context != null && installs().contains(pkg);
    }

    /** Starts the clone of pkg: here, the device's launch intent of that package. */
    public synchronized boolean launchApp(String pkg) {
        Intent intent = !isAppInstalled(pkg) ? null
                : context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        runningApps.add(pkg);
        return true;
    }

    public synchronized boolean isAppRunning(String pkg, int userId) {
        return runningApps.contains(pkg);
    }

    public synchronized void killApp(String pkg, int userId) {
        runningApps.remove(pkg);
    }

    /** The cloned package that runs in the process pid, or null. */
    public synchronized String getPackageNameByPid(int pid) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid && info.pkgList != null) {
                    for (String pkg : info.pkgList) {
                        if (isAppInstalled(pkg)) {
                            return pkg;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static abstract class VirtualInitializer {
        public void onMainProcess() {
        }

        public void onVirtualProcess() {
        }

        public void onServerProcess() {
        }
    }

    public interface AppRequestListener {
        void onRequestInstall(String path);

        void onRequestUninstall(String pkg);
    }

    /** Hooks that the engine gives the app in clone processes; none run here. */
    public interface ComponentDelegate {
    }

    public interface PhoneInfoDelegate {
    }

    public interface TaskDescriptionDelegate {
    }
}
