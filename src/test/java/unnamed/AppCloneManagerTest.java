package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.helper.BanList;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCloneManagerTest {
    private static final String CHAT = "com.example.chat";
    private static final String MAIL = "com.example.mail";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private final List<String> events = new ArrayList<>();
    private final AppCloneManager.CloneListener listener = new AppCloneManager.CloneListener() {
        @Override
        public void onInstalled(CloneModel model, boolean success) {
            events.add("installed " + model.getPackageName() + " " + success);
        }

        @Override
        public void onUninstalled(CloneModel model, boolean success) {
            events.add("uninstalled " + model.getPackageName() + " " + success);
        }

        @Override
        public void onLoaded(List<CloneModel> list) {
            events.add("loaded " + list.size());
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        restart();
        VirtualCore.get().startup(app);
        installOnDevice(CHAT, null);
        installOnDevice(MAIL, null);
    }

    @Test
    public void installedClonesAreListedSavedAndUninstalled() throws Exception {
        AppCloneManager manager = AppCloneManager.getInstance(app);
        manager.register(app, listener);
        CloneModel chat = new CloneModel(CHAT, app);
        chat.setHasWhite(true);
        manager.installApp(app, chat);
        manager.installApp(app, new CloneModel(MAIL, app));
        manager.installApp(app, new CloneModel("com.example.gone", app));
        awaitEvents(4);
        assertEquals("[loaded 0, installed com.example.chat true, installed com.example.mail true,"
                + " installed com.example.gone false]", events.toString());
        List<CloneModel> clones = manager.getClonedApps();
        assertEquals(2, clones.size());
        assertEquals(1, clones.get(1).getIndex());

        restart();
        manager = AppCloneManager.getInstance(app);
        clones = manager.getClonedApps();
        assertEquals(CHAT, clones.get(0).getPackageName());
        assertEquals(0, clones.get(0).getIndex());
        assertTrue(clones.get(0).getClonedTime() > 0);
        assertTrue(clones.get(0).getHasWhite());
        assertFalse(clones.get(1).getHasWhite());
        assertEquals("chat", clones.get(0).getName());

        events.clear();
        manager.register(app, listener);
        manager.uninstallClone(app, CHAT);
        awaitEvents(2);
        assertEquals("[loaded 2, uninstalled com.example.chat true]", events.toString());
        assertEquals(MAIL, manager.getClonedApps().get(0).getPackageName());
        assertEquals(1, manager.getInstalledCount());
        assertFalse(VirtualCore.get().isAppInstalled(CHAT));
        assertTrue(CloneModelRepository.queryByPackage(app, CHAT).isEmpty());
    }

    @Test
    public void blockedOrUnsupportedPackagesAreRefused() throws Exception {
        installOnDevice("com.example.arm", "arm");
        installOnDevice("com.example.arm64", "arm64");
        AppCloneManager manager = AppCloneManager.getInstance(app);
        assertTrue(manager.isSupported(CHAT));
        assertTrue(manager.isSupported("com.example.arm"));
        assertFalse(manager.isSupported("com.example.arm64"));
        assertFalse(manager.isSupported("com.example.gone"));

        BanList.getInstance().addBanApp(MAIL, 1);
        assertTrue(AppCloneManager.isBlocked(MAIL));
        assertFalse(AppCloneManager.isBlocked(CHAT));
        assertFalse(AppCloneManager.isExcluded(CHAT));
    }

    /** An app on the device, with its APK and, for abi, one native library. */
    private void installOnDevice(String pkg, String abi) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        info.applicationInfo.sourceDir = folder.newFile(pkg + ".apk").getPath();
        if (abi != null) {
            File libs = new File(folder.newFolder(pkg), abi);
            assertTrue(new File(libs, "libmain.so").getParentFile().mkdirs()
                    && new File(libs, "libmain.so").createNewFile());
            info.applicationInfo.nativeLibraryDir = libs.getPath();
        }
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Drops the manager and the database session, as a new process would start without them. */
    private static void restart() throws Exception {
        for (Field field : new Field[] {AppCloneManager.class.getDeclaredField("instance"),
                CloneModelRepository.class.getDeclaredField("daoSession")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private void awaitEvents(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
