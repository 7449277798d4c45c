package app.cloner.clone.parallel.multiple.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.StartApp;
import com.telmeno.domultiple.components.ui.AppLoadingActivity;
import com.telmeno.domultiple.components.ui.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppCloneManager;
import unnamed.CloneGridAdapter;
import unnamed.CloneModel;
import unnamed.CloneModelRepository;
import unnamed.MenuItemInfo;

/** The app as it is joined: start, add-clone, the home grid, opening and deleting a clone. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    private static final String CHAT = "com.example.chat";
    private static final String NOTES = "com.example.notes";
    private Application app;

    @Before
    public void setUp() throws Exception {
        // singletons that would keep the previous test's application and database
        for (Field field : new Field[] {AppCloneManager.class.getDeclaredField("instance"),
                CloneModelRepository.class.getDeclaredField("daoSession")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        install(CHAT, "Chat");
        install(NOTES, "Notes");
    }

    /** An installed, launchable, non-system app whose APK file exists. */
    private void install(String pkg, String label) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        File apk = File.createTempFile(pkg, ".apk");
        apk.deleteOnExit();
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(0xFF00FF00));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main).applicationInfo = info.applicationInfo;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    private AddCloneActivity openAddClone() throws Exception {
        AddCloneActivity activity = Robolectric.buildActivity(AddCloneActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.other_clone_grid);
        await(() -> grid.getAdapter() != null);
        return activity;
    }

    private CloneGridAdapter homeGrid(MainActivity main, int clones) throws Exception {
        GridView grid = main.findViewById(R.id.clone_grid_view);
        await(() -> ((CloneGridAdapter) grid.getAdapter()).items.size() == clones);
        return (CloneGridAdapter) grid.getAdapter();
    }

    private MainActivity cloneBoth() throws Exception {
        AddCloneActivity addClone = openAddClone();
        GridView grid = addClone.findViewById(R.id.other_clone_grid);
        ListAdapter apps = grid.getAdapter();
        for (int i = 0; i < apps.getCount(); i++) {
            grid.performItemClick(apps.getView(i, null, grid), i, i);
        }
        addClone.findViewById(R.id.clone_button).performClick();
        await(addClone::isFinishing);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstStartShowsTheWelcomeThenTheMainScreenWithThreeTabs() throws Exception {
        Activity first = StartApp.open();
        assertTrue(first instanceof WelcomeActivity);
        first.findViewById(R.id.fl_next_start).performClick();
        assertEquals(AddCloneActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Activity later = StartApp.open();
        assertTrue(later instanceof MainActivity);
        assertEquals(3, ((TabLayout) later.findViewById(R.id.tl_bottom)).getTabCount());
    }

    @Test
    public void bothListedAppsAreClonedOntoTheHomeGrid() throws Exception {
        AddCloneActivity addClone = openAddClone();
        assertEquals(2, ((GridView) addClone.findViewById(R.id.other_clone_grid)).getAdapter().getCount());

        CloneGridAdapter grid = homeGrid(cloneBoth(), 2);
        assertEquals(CHAT, grid.items.get(0).getPackageName());
        assertEquals(NOTES, grid.items.get(1).getPackageName());
        assertEquals(3, grid.getCount());
    }

    @Test
    public void aClosedHomeScreenNoLongerHearsOfTheClonesTheNextOneShows() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        homeGrid(cloneBoth(), 2);
    }

    @Test
    public void addCloneListsAtMostThreeChatAppsOnTopAndRanksTheOthers() throws Exception {
        String[] pkgs = {"com.bbm", "com.facebook.lite", "com.twitter.android", "com.instagram.android",
                "com.facebook.orca", "com.facebook.katana", "com.whatsapp"};
        for (String pkg : pkgs) {
            install(pkg, pkg);
        }
        ParallelApp.getInstance().refreshLauncherApps();
        assertEquals("[com.whatsapp, com.facebook.katana, com.facebook.orca]",
                keys(ParallelApp.getInstance().getTopApps()));
        assertEquals("[com.instagram.android, com.bbm, com.facebook.lite, com.twitter.android, "
                + CHAT + ", " + NOTES + "]", keys(ParallelApp.getInstance().getRecommendApps()));
    }

    private static String keys(List<MenuItemInfo> apps) {
        List<String> keys = new ArrayList<>();
        for (MenuItemInfo app : apps) {
            keys.add(app.key);
        }
        return keys.toString();
    }

    @Test
    public void cloningNothingShowsTheNoSelectionMessage() throws Exception {
        openAddClone().findViewById(R.id.clone_button).performClick();
        assertEquals(app.getString(R.string.no_selection_for_clone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingACloneStartsItThroughTheEngine() throws Exception {
        MainActivity main = cloneBoth();
        homeGrid(main, 2);
        GridView grid = main.findViewById(R.id.clone_grid_view);
        grid.performItemClick(null, 1, 1);

        Intent loading = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(AppLoadingActivity.class, loading).setup();
        assertEquals(NOTES, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(AppLoadingActivity.appStartTime.get(NOTES) > 0);
    }

    @Test
    public void deletingACloneFromItsMenuRemovesItFromGridAndDatabase() throws Exception {
        MainActivity main = cloneBoth();
        homeGrid(main, 2);
        GridView grid = main.findViewById(R.id.clone_grid_view);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();

        CloneGridAdapter adapter = homeGrid(main, 1);
        assertEquals(NOTES, adapter.items.get(0).getPackageName());
        List<CloneModel> rows = CloneModelRepository.loadAll(app);
        assertEquals(1, rows.size());
        assertEquals(NOTES, rows.get(0).getPackageName());
    }
}
