package com.telmeno.domultiple.components.ui.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Debug;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import app.cloner.clone.parallel.multiple.account.MainActivity;

import com.don.pieviewlibrary.HorLinePieView;
import com.elrozo.virtual.client.core.VirtualCore;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.service.FunnyService;
import com.telmeno.domultiple.components.ui.password.LockPasswordSettingActivity;
import com.telmeno.domultiple.components.ui.password.LockSettingsActivity;
import com.telmeno.domultiple.components.ui.setting.AboutActivity;
import com.telmeno.domultiple.components.ui.setting.FaqActivity;
import com.telmeno.domultiple.components.ui.setting.FeedbackActivity;
import com.telmeno.domultiple.components.ui.setting.OpenFunngActivity;
import com.telmeno.domultiple.widget.BlueSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppCloneManager;
import unnamed.AppPrefs;
import unnamed.CloneModel;
import unnamed.CloneModelRepository;
import unnamed.SystemInfoUtils;

/** The Tools and Settings tabs and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class ToolsScreensTest {
    private static final String CHAT = "com.example.chat";
    private static final String NOTES = "com.example.notes";
    private static final long BLOCK = 4096;
    private Application app;

    @Before
    public void setUp() throws Exception {
        restart();
        app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 400000, 400000);
    }

    /** Drops the clone manager and the database session, as a new process starts without them. */
    private static void restart() throws Exception {
        for (Field field : new Field[] {AppCloneManager.class.getDeclaredField("instance"),
                CloneModelRepository.class.getDeclaredField("daoSession")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Clones a launchable app installed on the device. */
    private void cloneApp(String pkg) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        info.applicationInfo.sourceDir = File.createTempFile(pkg, ".apk").getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main).applicationInfo = info.applicationInfo;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        AppCloneManager manager = AppCloneManager.getInstance(app);
        manager.installApp(app, new CloneModel(pkg, app));
        await(() -> manager.getCloneModel(pkg) != null);
    }

    private static List<View> rows(Activity screen, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rcv_apps);
        await(() -> list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void boostKillsTheClonesThatAreNotWhitelistedAndReportsTheMemoryFreed() throws Exception {
        cloneApp(CHAT);
        cloneApp(NOTES);
        CloneModel chat = AppCloneManager.getInstance(app).getCloneModel(CHAT);
        chat.setHasWhite(true);
        CloneModelRepository.update(app, chat);
        assertTrue(VirtualCore.get().launchApp(CHAT) && VirtualCore.get().launchApp(NOTES));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4096L << 20;
        memory.availMem = 1024L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        BoostAppActivity boost = Robolectric.buildActivity(BoostAppActivity.class).setup().get();
        await(() -> boost.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        assertTrue(VirtualCore.get().isAppRunning(CHAT, 0));
        assertFalse(VirtualCore.get().isAppRunning(NOTES, 0));
        assertTrue(boost.memory >= 4096 * 5 / 100);
        assertEquals(boost.getString(R.string.text_is_released, boost.memory),
                ((TextView) boost.findViewById(R.id.tv_min_tip)).getText().toString());
    }

    @Test
    public void whitelistSwitchSurvivesAReload() throws Exception {
        cloneApp(CHAT);
        cloneApp(NOTES);
        WhiteListActivity whiteList = Robolectric.buildActivity(WhiteListActivity.class).setup().get();
        BlueSwitch notesSwitch = rows(whiteList, 2).get(1).findViewById(R.id.bs_white);
        notesSwitch.performClick();

        restart();
        WhiteListActivity reloaded = Robolectric.buildActivity(WhiteListActivity.class).setup().get();
        View first = rows(reloaded, 2).get(0);
        assertEquals("notes", ((TextView) first.findViewById(R.id.tv_app_name)).getText().toString());
        assertTrue(((BlueSwitch) first.findViewById(R.id.bs_white)).isChecked());
        assertTrue(AppCloneManager.getInstance(app).getCloneModel(NOTES).getHasWhite());
        assertFalse(AppCloneManager.getInstance(app).getCloneModel(CHAT).getHasWhite());
    }

    @Test
    public void storageShowsTheThreePartsOfTheDisk() throws Exception {
        cloneApp(CHAT);
        try (FileOutputStream data = new FileOutputStream(new File(app.getFilesDir(), "data"))) {
            data.write(new byte[1 << 20]);
        }
        SpaceStorageActivity storage = Robolectric.buildActivity(SpaceStorageActivity.class).setup().get();
        await(() -> storage.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        HorLinePieView pie = storage.findViewById(R.id.hlp_data);
        assertEquals(View.VISIBLE, pie.getVisibility());
        List<String> labels = new ArrayList<>();
        pie.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }
        });
        long total = BLOCK * 1000000;
        long free = BLOCK * 400000;
        long user = SystemInfoUtils.getFolderSize(app.getFilesDir().getParentFile());
        assertTrue(user >= 1 << 20);
        assertEquals(Arrays.asList(Formatter.formatFileSize(app, free),
                Formatter.formatFileSize(app, total - free - user), Formatter.formatFileSize(app, user)), labels);

        // delete, tapped twice before its row is gone, deletes the clone once
        View delete = rows(storage, 1).get(0).findViewById(R.id.tv_stop);
        delete.performClick();
        delete.performClick();
        assertEquals(0, ((RecyclerView) storage.findViewById(R.id.rcv_apps)).getAdapter().getItemCount());
        await(() -> AppCloneManager.getInstance(app).getCloneModel(CHAT) == null);
        assertFalse(VirtualCore.get().isAppInstalled(CHAT));
    }

    @Test
    public void speedModeChangesOnlyWhenTheDialogIsConfirmed() {
        SpeedModeActivity speedMode = Robolectric.buildActivity(SpeedModeActivity.class).setup().get();
        BlueSwitch speedSwitch = speedMode.findViewById(R.id.bs_speed_mode);
        speedSwitch.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        assertTrue(AppPrefs.isSpeedModeEnabled());
        assertTrue(speedSwitch.isChecked());
        speedSwitch.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_negative).performClick();
        assertTrue(AppPrefs.isSpeedModeEnabled());
        assertTrue(speedSwitch.isChecked());
    }

    @Test
    public void notificationAccessTipClosesOnOkOnly() {
        TipNotificationActivity tip = Robolectric.buildActivity(TipNotificationActivity.class).setup().get();
        tip.findViewById(R.id.ll_content).performClick();
        assertFalse(tip.isFinishing());
        tip.findViewById(R.id.tv_ok).performClick();
        assertTrue(tip.isFinishing());
    }

    /** Memory of each process, which Robolectric's ActivityManager does not give. */
    @Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo memory = new Debug.MemoryInfo();
            memory.dalvikPrivateDirty = pids[0] * 1024 * 100; // kB: 100 MB per pid number
            return new Debug.MemoryInfo[] {memory};
        }
    }

    @Test
    @Config(shadows = ProcessMemoryShadow.class)
    public void taskManagerListsTheRunningClonesAndStopsThem() throws Exception {
        cloneApp(CHAT);
        assertTrue(VirtualCore.get().launchApp(CHAT));
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo host = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        ActivityManager.RunningAppProcessInfo chat = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":p0", 2, new String[] {CHAT});
        shadowOf(am).setProcesses(Arrays.asList(host, chat));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4096L << 20;
        memory.availMem = 1024L << 20;
        shadowOf(am).setMemoryInfo(memory);

        TaskManagerActivity tasks = Robolectric.buildActivity(TaskManagerActivity.class).setup().get();
        List<View> rows = rows(tasks, 2);
        assertEquals(tasks.getString(R.string.app_name), ((TextView) rows.get(0).findViewById(R.id.tv_app_name)).getText());
        assertEquals(AppCloneManager.getInstance(app).getCloneModel(CHAT).getDisplayName(),
                ((TextView) rows.get(1).findViewById(R.id.tv_app_name)).getText());
        assertEquals("200 MB", ((TextView) rows.get(1).findViewById(R.id.tv_memory)).getText());
        TextView androidOs = tasks.findViewById(R.id.ic_android_os).findViewById(R.id.dctv_memory);
        assertEquals("2772", androidOs.getText()); // used 3072 MB less 300 MB of the app and its clone

        rows.get(1).findViewById(R.id.tv_stop).performClick();
        rows.get(1).findViewById(R.id.tv_stop).performClick(); // a second tap before the row is gone
        assertFalse(VirtualCore.get().isAppRunning(CHAT, 0));
        assertEquals(1, tasks.taskManagerAdapter.getItemCount());
        assertEquals("2972", androidOs.getText());
    }

    /** Clicks the view and opens the screen it starts, which must be a cls. */
    private static Activity opens(Activity host, int viewId, Class<? extends Activity> cls) {
        host.findViewById(viewId).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
        assertFalse(screen.isFinishing());
        return screen;
    }

    @Test
    public void eachScreenOpensFromTheTabOrRowThatLeadsToIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TabLayout tabs = main.findViewById(R.id.tl_bottom);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        opens(main, R.id.tv_space_boost, BoostAppActivity.class);
        opens(main, R.id.tv_password_protection, LockSettingsActivity.class);

        // with the lock on, the lock settings open only after the pattern
        AppPrefs.setLockEnabled(app, true);
        main.findViewById(R.id.tv_password_protection).performClick();
        assertEquals(LockPasswordSettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ShadowActivity.IntentForResult unlock = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(unlock.intent, Activity.RESULT_OK, null);
        assertEquals(LockSettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        main.findViewById(R.id.iv_open_navigation).performClick();
        assertTrue(AppPrefs.isNotificationOn());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        main.findViewById(R.id.iv_open_navigation).performClick();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        main.findViewById(R.id.tv_create_shortcut).performClick();
        assertEquals(app.getString(R.string.toast_shortcut_added), ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.shouldCreateBoostShortcut());
        opens(main, R.id.tv_notification_setting, NotificationActivity.class);
        opens(main, R.id.tv_boost_whitelist, WhiteListActivity.class);
        ShadowSettings.setCanDrawOverlays(true);
        Activity swipeInto = opens(main, R.id.tv_swipe_into, OpenFunngActivity.class);
        shadowOf(app).clearStartedServices();
        swipeInto.findViewById(R.id.btn_open).performClick();
        assertEquals(FunnyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        main.findViewById(R.id.tv_rate_stars).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(AppPrefs.isRateDisabled());
        main.findViewById(R.id.tv_share_with_friends).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        opens(main, R.id.tv_space_storage, SpaceStorageActivity.class);
        opens(main, R.id.tv_task_manger, TaskManagerActivity.class);
        opens(main, R.id.tv_speed_mode, SpeedModeActivity.class);
        opens(main, R.id.tv_faq, FaqActivity.class);
        opens(main, R.id.tv_feedback, FeedbackActivity.class);
        opens(main, R.id.tv_about, AboutActivity.class);
    }
}
