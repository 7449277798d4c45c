package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the records of ads by package, and tells which of their apps are installed.
 */
public class InstalledAppManager {
    private static InstalledAppManager instance;
    private final Context context;
    private final Map<String, CacheRecord> records = new HashMap<>();

    public static synchronized InstalledAppManager getInstance(Context context) {
        if (instance == null) {
            instance = new InstalledAppManager(context.getApplicationContext());
        }
        return instance;
    }

    private InstalledAppManager(Context context) {
        this.context = context;
    }

    /** The status of an ad's package: 2 when its app is installed, which drops its ads; else 0. */
    public int getStatus(String packageName) {
        return NetworkUtils.isPackageInstalled(context, packageName) ? 2 : 0;
    }

    public synchronized CacheRecord getRecord(String key) {
        return records.get(key);
    }

    public synchronized void saveRecord(CacheRecord record) {
        records.put(record.key, record);
    }

    /**
     * The recorded packages that are installed; checkFlag is 1 when the app was installed after its record.
     */
    public synchronized List<InstalledAppInfo> getInstalledApps() {
        List<InstalledAppInfo> apps = new ArrayList<>();
        for (CacheRecord record : records.values()) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(record.key, 0);
                InstalledAppInfo info = new InstalledAppInfo();
                info.packageName = record.key;
                info.switchFlag = 1;
                info.checkFlag = pi.firstInstallTime > record.time ? 1 : 0;
                apps.add(info);
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                // not installed
            }
        }
        return apps;
    }
}
