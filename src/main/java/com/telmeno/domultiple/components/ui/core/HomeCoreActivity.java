/*
 * Base home screen whose empty or minimal protected hooks (initView, initData, addShoutCut)
 * subclasses can override. onCreate registers a HomeReceiver for system-dialog-close broadcasts,
 * makes this activity a clone listener of the AppCloneManager singleton, and fetches remote config
 * at most every six hours. Clone callbacks keep mClonedList in step with the manager, and that
 * list feeds the notification check, position lookups and the quit-rating gate. Rating prompts
 * come from two paths: after a clone through guideRateIfNeeded, and on back press. Both read
 * remote config keys and the AppPrefs rate state, and onDestroy loads an interstitial ad before
 * unregistering the receiver.
 */
package com.telmeno.domultiple.components.ui.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.receiver.HomeReceiver;
import com.telmeno.domultiple.components.ui.NavigationFragment;
import com.telmeno.domultiple.components.ui.apps.TipNotificationActivity;
import com.telmeno.domultiple.components.ui.base.BaseActivity;
import com.telmeno.domultiple.components.ui.password.LockPasswordSettingActivity;
import com.telmeno.domultiple.components.ui.password.LockSettingsActivity;
import com.telmeno.domultiple.components.ui.setting.FeedbackActivity;
import com.telmeno.domultiple.widget.dragdrop.DragController;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.Set;

import unnamed.AdError;
import unnamed.LoadedInterstitial;
import unnamed.AdListener;
import unnamed.LoadedAd;
import unnamed.AdRequest;
import unnamed.AppCloneManager;
import unnamed.AppPrefs;
import unnamed.CloneModel;
import unnamed.DebugLog;
import unnamed.DragSource;
import unnamed.IntentHelper;
import unnamed.UpDownDialogHelper;

public class HomeCoreActivity extends BaseActivity implements NavigationFragment.NavigationDrawerCallbacks , DragController.DragListener, unnamed.AppCloneManager.CloneListener {

    private static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    /**
     * Boolean extra written by enter and read once in onCreate to decide whether the update dialog
     * is shown.
     */
    private static final String EXTRA_NEED_UPDATE = "extra_need_update";

    /**
     * Request code passed to the password screen so onActivityResult can tell its result apart.
     */
    private static final int REQUEST_UNLOCK_SETTINGS = 100;

    /**
     * Both source tags limit the rating dialog to one showing per activity instance through
     * mRateDialogShowed.
     */
    private static final String RATE_AFTER_CLONE = "clone";
    private static final String RATE_FROM_QUIT = "quit";

    /**
     * Remote config keys for the back-press rating gate: a percent chance, a minimum clone count
     * and an interval in hours.
     */
    private static final String QUIT_RATE_RANDOM = "quit_rating_random";
    private static final String QUIT_RATE_CLONED_APP_GATE = "quit_rating_cloned_app_gate";
    private static final String QUIT_RATE_INTERVAL = "quit_rating_interval";
    private static final String CONFIG_CLONE_RATE_PACKAGE = "clone_rate_package";

    private static final String CONFIG_CLONE_RATE_INTERVAL = "clone_rate_interval";
    protected static final String CONF_ADD_CLONE_PRELOAD_GATE = "add_clone_preload_gate";

    /**
     * Set the first time a clone or quit rating dialog is requested and never reset, so a later
     * request on the same instance is ignored.
     */
    private boolean mRateDialogShowed = false;

    private Handler mMainHandler;
    private AppCloneManager mCloneManager;

    /**
     * Refreshed from the clone manager in every clone callback and in updataCloneApp; stays null
     * until one of those runs.
     */
    public List<CloneModel> mClonedList;

    /**
     * Package of a clone in progress; guideRateIfNeeded reads it once and clears it.
     */
    public String mStartingPkg;

    /**
     * Counts onInstalled callbacks received by this instance, compared against the manager's
     * installed count in isInstalled.
     */
    private int isAddGsmSize = 0;

    /**
     * Static entry point: the update flag rides on the home intent, and passing -1 as the exit
     * animation leaves only the fade-in.
     */
    public static void enter(Activity activity, boolean update) {
        DebugLog.debug("Enter home: update: " + update);
        Intent intent = IntentHelper.getHomeIntent(activity);
        intent.putExtra(EXTRA_NEED_UPDATE, update);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, -1);
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handler bound to the creating thread's looper, used below to delay the update dialog by
        // one second.
        mMainHandler = new Handler();
        receiver = new HomeReceiver();
        registerReceiver(receiver,new IntentFilter( Intent.ACTION_CLOSE_SYSTEM_DIALOGS )); //监听
        addShoutCut();
        initView();
        initData();
        requestAppConfig();
        unnamed.StatsReporter.doNothing();
        if (getIntent().getBooleanExtra(EXTRA_NEED_UPDATE, false)) {
            DebugLog.debug("need update");
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showUpdateDialog();
                }
            }, 1000);
        }
        // Runs after the config request, which happens on its own thread, so this sync does not
        // wait for the fetch.
        ParallelApp.getInstance().syncNotificationApps();
    }
    private void requestAppConfig() {
        long lastRequestTime = unnamed.AppPrefs.getLong(this, "last_request_config_time", 0);
        // Six hours is 21,600,000 ms; with the default of 0 the difference is always larger, so
        // the first call always fetches.
        if (System.currentTimeMillis() - lastRequestTime > 6 * 60 * 60 * 1000) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The key is the config_app_full string resource with "18" appended.
                    String configkey = getResources().getString(R.string.config_app_full) +  "18";
                    unnamed.RemoteConfigFetcher.fetchRemoteConfig(ParallelApp.getInstance(), configkey);
                }
            }).start();
        }
    }
    protected void initView() {

    }

    protected void initData() {
        // initData must run before onResume, because onResume calls addListener on this field.
        mCloneManager = AppCloneManager.getInstance(this);
        mCloneManager.register(this,this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the application finish its startup step on the first resume where AppPrefs still
        // reports it pending.
        if (AppPrefs.isStartupPending()) {
            ParallelApp.getInstance().onStartupComplete();

        }
        mCloneManager.addListener(this);

    }
    private void showHasGmsDialog() {
        // The dialog cannot be dismissed by back or outside touch; the user must pick OK or
        // Cancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("Hi").setMessage("We found that your device has been installed the Google service, whether you need to install them?")
                .setPositiveButton(android.R.string.ok, this::onGmsPromptOk)
                .setNegativeButton(android.R.string.cancel, HomeCoreActivity::onGmsPromptCancel)
                .setCancelable(false)
                .show();
    }

    public final void onGmsPromptOk(DialogInterface dialog, int which) {
        //app
        new Thread() {
            @Override
            public void run() {
                // The install runs on a fresh background thread so the dialog callback returns at
                // once; 0 is passed through unchanged.
                mCloneManager.installGoogleServices(0);

            }
        }.start();

    }

    public static void onGmsPromptCancel(DialogInterface dialog, int which) {
        //do nothing
    }

    /**
     * Shows the rating dialog after a clone when the remote config allows it.
     */
    protected boolean guideRateIfNeeded() {
        if (mStartingPkg != null) {
            final String pkg = mStartingPkg;
            // Cleared before any check so each clone start is considered only once, even when the
            // checks below return false.
            mStartingPkg = null;
            DebugLog.debug("Cloning package: " + pkg);
            if (unnamed.AppPrefs.isRateDisabled()) {
                return false;
            }
            boolean open = false;
            String rateConfig = unnamed.RemoteConfig.getConfigString(CONFIG_CLONE_RATE_PACKAGE);
            if ("off".equalsIgnoreCase(rateConfig)) {
                DebugLog.debug("Clone rate off");
                return false;
            }
            // A rate state of -1 requires the configured wait since the last rating; for example,
            // an interval of 24 hours gives 86,400,000 ms.
            if (AppPrefs.getRateState() == -1) {
                long rateIntervalMs = unnamed.RemoteConfig.getConfigLong(CONFIG_CLONE_RATE_INTERVAL) * 60 * 60 * 1000;
                if (System.currentTimeMillis() - AppPrefs.getLastRateTime(this) < rateIntervalMs) {
                    //need wait longer;
                    DebugLog.debug("Not love, need wait longer");
                    return false;
                }
            }
            // "*" opens the dialog for any package; otherwise the value is a colon-separated list.
            // For example, "com.a:com.b" matches the package "COM.B", because the match ignores
            // case.
            if ("*".equals(rateConfig)) {
                open = true;
            } else {
                String[] rates = rateConfig.split(":");
                if (rates != null && rates.length > 0) {
                    for (String rate : rates) {
                        if (rate.equalsIgnoreCase(pkg)) {
                            open = true;
                            break;
                        }
                    }
                }
            }
            if (open) {
                // Posted to the main looper 800 ms later, so the caller gets true before the
                // dialog appears.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //congratulations
                        showRateDialog(RATE_AFTER_CLONE,pkg);
                    }
                }, 800);
                return true;
            } else {
                DebugLog.debug("No matching package for clone rate");
            }

        }
        return false;
    }
    public boolean isInstalled(){
        // True while the manager reports more installed clones than this instance has seen
        // onInstalled callbacks for.
        return isAddGsmSize < mCloneManager.getInstalledCount();
    }
    @Override
    public void onInstalled(CloneModel info, boolean launch)
    {
        mClonedList = mCloneManager.getClonedApps();
        isAddGsmSize ++;
    }
    @Override
    public void onUninstalled(CloneModel info, boolean launch) {
        mClonedList = mCloneManager.getClonedApps();
        ParallelApp.getInstance().onStartupComplete();
    }
    @Override
    public void onLoaded(List<CloneModel> clonedList) {
        mClonedList = mCloneManager.getClonedApps();
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {

    }


    /**
     * Debug mode is on only while a file with this name exists at the external storage root; any
     * exception is logged and counts as off.
     */
    public static boolean isDebugMode() {
        try {
            File debugFile = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "polestarunlocktest");
            if (debugFile.exists()) {
                return true;
            }
        } catch (Exception e) {
            unnamed.DebugLog.logError(e);
        }
        return false;
    }

    public void onLockClick(View view) {
        if (view.getId() == R.id.menu_lock) {
            // With the lock enabled, the password screen must be passed first; its OK result opens
            // the lock settings in onActivityResult.
            if (AppPrefs.isLockEnabled(this)) {
                LockPasswordSettingActivity.start(this, false, getString(R.string.lock_settings_title), REQUEST_UNLOCK_SETTINGS);
                return;
            }
            Intent locker = new Intent(HomeCoreActivity.this, LockSettingsActivity.class);
            startActivity(locker);
        }
    }

    protected void addShoutCut() {

    }



    /**
     * Opens the system notification-listener settings, then a background thread waits 300 ms and
     * starts the tip activity on the UI thread so it lands over the settings. If the settings
     * intent throws, no tip is shown.
     */
    protected void openNotificationAccess() {
        try {
            Intent intent =  new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS);
            startActivity(intent);
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(300);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(ParallelApp.getInstance(), TipNotificationActivity.class));
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }.start();
        } catch (Exception e) {
            return;
        }
    }

    protected void updataCloneApp(){
        mClonedList = mCloneManager.getClonedApps();
    }

    protected boolean isNotificationEnabled() {
        // An empty or missing clone list counts as enabled, so no notification-access prompt is
        // needed with no clones.
        if (mClonedList == null || mClonedList.size() ==0) {
            return true;
        }
        Set<String> pkgNames = NotificationManagerCompat.getEnabledListenerPackages(this);
        if (pkgNames.contains(getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Returns the index of the first clone whose package name equals the model's, or -1 when none
     * does; mClonedList must be non-null.
     */
    public int getPosForModel(CloneModel model){
        int i = 0;
        for (CloneModel info : mClonedList) {
            if (info.getPackageName().equals(model.getPackageName())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode)
        {
            case REQUEST_UNLOCK_SETTINGS:
                switch (resultCode)
                {
                    case Activity.RESULT_OK:
                        // Reached only after the password screen from onLockClick returns OK; a
                        // cancel does nothing.
                        LockSettingsActivity.start(this, "home");
                        break;
                    case Activity.RESULT_CANCELED:
                        break;

                }
                break;
        }
    }


    @Override
    public boolean useCustomTitleBar() {
        return false;
    }

    //rating dialog, after a clone or on quit
    private void showRateDialog(final String fromWhat, final String pkgName) {
        if (RATE_AFTER_CLONE.equals(fromWhat) || RATE_FROM_QUIT.equals(fromWhat)) {
            //show only once each time in these cases
            if (mRateDialogShowed) {
                DebugLog.debug("Already showed dialog this time");
                return;
            }
            mRateDialogShowed = true;
        }
        unnamed.RateDialogHelper.showRateDialog(this, fromWhat, pkgName);
    }

    @Override
    public void onBackPressed() {
        boolean quit = false;
        // For the dialog to show on back, rating must not be disabled, the rate state must not be
        // -1, the state is 1 or a random roll passes, and the interval since the last rating has
        // elapsed.
        if (!unnamed.AppPrefs.isRateDisabled()) {
            long rateIntervalConfig = unnamed.RemoteConfig.getConfigLong(QUIT_RATE_INTERVAL);
            long clonedCountGateConfig = unnamed.RemoteConfig.getConfigLong(QUIT_RATE_CLONED_APP_GATE);
            long rateRandomConfig = unnamed.RemoteConfig.getConfigLong(QUIT_RATE_RANDOM);

            DebugLog.debug("Quit Rate config:" + rateIntervalConfig + " , " + rateRandomConfig + " , gate " + clonedCountGateConfig);
            long rateIntervalMs = rateIntervalConfig * 60 * 60 * 1000;
            long lastRateTime = AppPrefs.getLastRateTime(this);
            if (unnamed.AppPrefs.getRateState() != -1) {
                Random random = new Random();
                // A value from 0 to 99, so a config of 30 passes about 30% of the time, and only
                // with at least the gate count of clones.
                int value = random.nextInt(100);
                int cloneCount = 0;
                if (mClonedList != null) {
                    cloneCount = mClonedList.size();
                }
                if (unnamed.AppPrefs.getRateState() == 1 ||
                        (value < rateRandomConfig && cloneCount >= clonedCountGateConfig)) {
                    if(System.currentTimeMillis() - lastRateTime > rateIntervalMs ) {
                        quit = true;
                        //ask to rate
                        showRateDialog(RATE_FROM_QUIT, null);
                    }
                }
            }
        }
        // When the dialog is requested, the back press is consumed and the activity stays open.
        if(!quit){
            super.onBackPressed();
        }
    }

    @Override
    public void onDragStart(DragSource item, Object dragInfo, int rank) {

    }

    @Override
    public void onDragEnd(DragSource item, Object dragInfo, int rank) {
    }

    HomeReceiver receiver;
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The ad is requested with this activity as context even though super.onDestroy has
        // already run.
        loadAd(this, "40007");

        if (receiver != null) {
            // Pairs with the registerReceiver call in onCreate.
            unregisterReceiver(receiver);
        }

        // When the hide_app_icon preference is set, the launcher icon is hidden each time this
        // activity is destroyed.
        if (unnamed.AppPrefs.getBoolean(ParallelApp.getInstance(), "hide_app_icon", false)) {
            unnamed.LauncherIconHelper.hideLauncherIcon(ParallelApp.getInstance());
        }
    }

    private void loadAd(Context ctx, String placement) {
        // The request has preloading off and auto refresh on; only a non-null interstitial is
        // shown, and errors and other ad types are ignored.
        AdRequest request = new AdRequest.Builder(ctx, placement).setPreload(false).setAutoRefresh(true).build();
        unnamed.AdManager.getInstance().load(ctx, request, new AdListener() {
            @Override
            public void onInterstitialAdLoaded(final LoadedInterstitial interstitial) {
                if (interstitial != null) {
                    interstitial.show();
                }
            }

            @Override
            public void onAdError(AdError error) {

            }

            @Override
            public void onAdLoaded(LoadedAd ad) {

            }
        });
    }
}
