package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.helper.BanList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The clones: the engine's installs and their rows in the database. Loads, installs and
 * uninstalls run off the UI thread, one at a time; the listeners hear of them on the UI thread.
 */
public class AppCloneManager {

    public interface CloneListener {
        void onInstalled(CloneModel model, boolean success);

        void onUninstalled(CloneModel model, boolean success);

        void onLoaded(List<CloneModel> list);
    }

    private static final String[] GOOGLE_SERVICE_PACKAGES = {
            "com.google.android.gsf", "com.google.android.gms", "com.android.vending"};

    private static AppCloneManager instance;

    private final Context context;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final List<CloneListener> listeners = new CopyOnWriteArrayList<>();
    private List<CloneModel> clonedList;
    private boolean loaded;

    private AppCloneManager(Context context) {
        this.context = context;
    }

    public static synchronized AppCloneManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppCloneManager(context.getApplicationContext());
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    /** The clones in index order; read from the database at once if the background load has not yet run. */
    public synchronized List<CloneModel> getClonedApps() {
        if (clonedList == null) {
            clonedList = new ArrayList<>(CloneModelRepository.loadAll(context));
        }
        return new ArrayList<>(clonedList);
    }

    public CloneModel getCloneModel(String pkg) {
        for (CloneModel model : getClonedApps()) {
            if (pkg.equals(model.getPackageName())) {
                return model;
            }
        }
        return null;
    }

    public int getInstalledCount() {
        return getClonedApps().size();
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    public void addListener(CloneListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(CloneListener listener) {
        listeners.remove(listener);
    }

    /** Adds the listener and loads the clones from the database; the listeners get onLoaded. */
    public void register(Context context, CloneListener listener) {
        addListener(listener);
        load();
    }

    public static void refreshAll() {
        if (instance != null) {
            instance.load();
        }
    }

    /** Called when the lock pattern is saved (PatternUtils); no clone data depends on the pattern, so nothing changes. */
    public static void onPasswordChanged() {
    }

    private void load() {
        worker.execute(() -> {
            List<CloneModel> list = CloneModelRepository.loadAll(context);
            synchronized (this) {
                clonedList = new ArrayList<>(list);
                loaded = true;
            }
            uiHandler.post(() -> {
                for (CloneListener listener : listeners) {
                    listener.onLoaded(new ArrayList<>(list));
                }
            });
        });
    }

    /** Installs the model's source APK into the engine, gives it the next index and saves it. */
    public void installApp(Context context, final CloneModel model) {
        worker.execute(() -> {
            boolean ok = VirtualCore.get().installPackage(model.getPackageName(), model.getPath());
            if (ok) {
                addModel(model);
            }
            uiHandler.post(() -> {
                for (CloneListener listener : listeners) {
                    listener.onInstalled(model, ok);
                }
            });
        });
    }

    /** Installs the device's Google services into the engine (HomeCoreActivity's "install Google services?" prompt). */
    public void installGoogleServices(int userId) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : GOOGLE_SERVICE_PACKAGES) {
            try {
                VirtualCore.get().installPackage(pkg, pm.getApplicationInfo(pkg, 0).sourceDir);
            } catch (PackageManager.NameNotFoundException e) {
                DebugLog.logError(e);
            }
        }
    }

    /** Uninstalls the clone of pkg from the engine and deletes its rows. */
    public void uninstallClone(Context context, final String pkg) {
        worker.execute(() -> {
            boolean ok = VirtualCore.get().uninstallPackage(pkg);
            CloneModel model = removeModel(pkg);
            uiHandler.post(() -> {
                for (CloneListener listener : listeners) {
                    listener.onUninstalled(model, ok);
                }
            });
        });
    }

    private synchronized void addModel(CloneModel model) {
        List<CloneModel> list = getClonedApps();
        model.setIndex(list.isEmpty() ? 0 : list.get(list.size() - 1).getIndex() + 1);
        model.setClonedTime(System.currentTimeMillis());
        CloneModelRepository.insert(context, model);
        clonedList.add(model);
    }

    private synchronized CloneModel removeModel(String pkg) {
        CloneModel model = getCloneModel(pkg);
        CloneModelRepository.deleteAll(context, CloneModelRepository.queryByPackage(context, pkg));
        clonedList.remove(model);
        return model;
    }

    public static boolean isExcluded(String pkg) {
        return LauncherIconHelper.isExcludedPackage(pkg);
    }

    public static boolean isBlocked(String pkg) {
        return BanList.getInstance().isBanApp(pkg) != 0;
    }

    /** An app can be cloned when it has no native code or has it for 32-bit ARM, which the engine runs. */
    public boolean isSupported(String pkg) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(pkg, 0);
            String[] libs = ai.nativeLibraryDir == null ? null : new File(ai.nativeLibraryDir).list();
            return libs == null || libs.length == 0 || LauncherIconHelper.hasArmNativeLibs(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getPackageNameByPid(int pid) {
        return VirtualCore.get().getPackageNameByPid(pid);
    }
}
