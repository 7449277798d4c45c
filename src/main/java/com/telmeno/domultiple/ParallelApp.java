/*
 * Sets up each process of the app around a virtualization core. attachBaseContext configures and
 * starts the core in every process, and onCreate loads ranked package maps from resources before
 * anything else runs. In the main process, onCreate starts a background thread for analytics, ad,
 * clean and charge SDKs and tracks live activities. Per-process callbacks then install delegates
 * in virtual processes and a request listener in the server process. Two bound services carry
 * cross-process calls: an open-result reporter and a notification manager, whose listeners wait in
 * a queue until it connects.
 */
package com.telmeno.domultiple;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.multidex.MultiDexApplication;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.ipc.ServiceManagerNative;
import com.elrozo.virtual.client.notification.AppManagerService;
import com.elrozo.virtual.client.notification.AppNotificationBean;
import com.elrozo.virtual.client.notification.IAppNotificationListener;
import com.elrozo.virtual.client.notification.IAppNotificationManager;
import com.elrozo.virtual.client.stub.VASettings;
import com.telmeno.domultiple.components.receiver.HomeReceiver;
import com.telmeno.domultiple.components.receiver.StateReceiver;
import com.telmeno.domultiple.components.service.JobHandlerService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import delegate.MyAppRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.AppOpenSuccessService;

import unnamed.AppStartupHelper;
import unnamed.TrackerFactory;
import unnamed.Tracker;
import unnamed.ChargeSdk;
import unnamed.CleanSdk;
import unnamed.ChargerBootstrap;
import unnamed.EventReporter;
import unnamed.AppCloneManager;
import unnamed.CloneModel;
import unnamed.LauncherIconHelper;
import unnamed.ActivityTracker;
import unnamed.EmptyChecker;
import unnamed.DebugLog;
import unnamed.ListSorter;
import unnamed.AppPrefs;
import unnamed.StringArrayRanks;
import unnamed.MenuItemInfo;
import unnamed.VirtualInitializer;
import unnamed.ComponentDelegate;
import unnamed.PhoneInfoDelegate;
import unnamed.TaskDescriptionDelegate;
import unnamed.RemoteService;
import unnamed.AdManager;
import unnamed.LoadedAd;
import unnamed.AdCallback;
import unnamed.AdLog;
import unnamed.CrashReporter;

public class ParallelApp extends MultiDexApplication {

    /**
     * Assigned at the start of onCreate, so getInstance returns null before then.
     */
    private static ParallelApp instance;
    /**
     * Set when notificationConnection connects and cleared in onTrimMemory at
     * TRIM_MEMORY_COMPLETE, so every use first checks it against null.
     */
    private IAppNotificationManager notificationManager;
    /**
     * Set only by appOpenConnection, which is bound from onVirtualProcess; the report methods poll
     * it before calling.
     */
    private RemoteService remoteService;
    /**
     * Both lists stay null until refreshLauncherApps first runs; topApps holds at most three
     * entries after a refresh.
     */
    private List<MenuItemInfo> topApps;
    private List<MenuItemInfo> recommendApps;
    public static HashMap<String, LoadedAd> sharedCache = new HashMap();
    /**
     * Rank maps built by loadAppLists from resource arrays; happyChattingList decides membership
     * of topApps and supplies its weights, and otherAppList weights the recommended list.
     */
    public Map<String, Integer> cloneBoostWhiteList;
    public Map<String, Integer> happyChattingList;
    public Map<String, Integer> otherAppList;

    public static ParallelApp getInstance() {
        return instance;
    }

    public boolean ready = false;

    @Override
    public void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate in every process, so the core is started before
        // any component of that process is created.
        super.attachBaseContext(base);
        if (shouldStartVirtualCore()) {
            try {
                // Both settings are assigned before startup so they are in place when the core
                // starts.
                VASettings.ENABLE_IO_REDIRECT = true;
                VASettings.ENABLE_INNER_SHORTCUT = false;
                VirtualCore.get().startup(base);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        // The static context and the singleton are set first so that anything that runs
        // afterwards, including SDK callbacks and getInstance, sees them.
        appContext = this;
        instance = this;
        loadAppLists();
        super.onCreate();
        // Only the process named after the package runs the SDK setup and activity tracking; the
        // core initialization and home receiver further down run in every process.
        if (isMainProcess()) {
            // Startup work runs off the main thread in this order: logging is switched off before
            // the ad, clean, charge and promotion SDKs that read it. The notification service is
            // bound last, after the core's server is ensured started.
            new Thread() {
                @Override
                public void run() {
                    // A stored value of 0 means no install time was recorded yet, so the first
                    // launch time is written once and never overwritten.
                    if(AppPrefs.getLong(getApplicationContext(), "first_init_time", 0L)==0L) {
                        AppPrefs.putLong(getApplicationContext(), "first_init_time", System.currentTimeMillis());
                    }
                    registerScreenReceivers();
                    initFirebase();
                    initUmeng();
                    initGoogleAnalytics();
                    setLogEnabled(false);
                    initPromotionSdk();
                    initAdSdk();
                    setupReservedFeatures();
                    initCleanSdk();
                    initChargeSdk();
                    initFacebookSdk();
                    setupOptionalFeatures();
                    VirtualInitializer.init();
                    ServiceManagerNative.ensureServerStarted();
                    bindNotificationManager();
                };
            }.start();

            CrashReporter.getInstance().init(getInstance(), "YOUR_DEV_KEY");
            // Each created activity is added to ActivityTracker and removed when destroyed, so the
            // tracker holds exactly the live activities of the main process.
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    ActivityTracker.getInstance().addActivity(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    ActivityTracker.getInstance().removeActivity(activity);
                }
            });
        }

        // Because shouldStartVirtualCore returns true, initialize runs in every process; the core
        // then calls back the method matching the kind of process it is in.
        if (shouldStartVirtualCore()) {
            final VirtualCore virtualCore = VirtualCore.get();
            virtualCore.initialize(new VirtualCore.VirtualInitializer() {

                @Override
                public void onMainProcess() {
                    DebugLog.debug("Main process create");
                }

                @Override
                public void onVirtualProcess() {
                    // Binding here is what lets reportOpenSuccess and reportOpenFail reach
                    // remoteService from a virtual process.
                    bindOpenSuccessService();
                    virtualCore.setComponentDelegate(new ComponentDelegate());
                    virtualCore.setPhoneInfoDelegate(new PhoneInfoDelegate());
                    virtualCore.setTaskDescriptionDelegate(new TaskDescriptionDelegate());
                }

                @Override
                public void onServerProcess() {
                    // The server process gets the request listener bound to this application and a
                    // fixed list of eight outside packages made visible to virtual apps.
                    virtualCore.setAppRequestListener(new MyAppRequestListener(ParallelApp.this));
                    virtualCore.addVisibleOutsidePackage("com.tencent.mobileqq");
                    virtualCore.addVisibleOutsidePackage("com.tencent.mobileqqi");
                    virtualCore.addVisibleOutsidePackage("com.tencent.minihd.qq");
                    virtualCore.addVisibleOutsidePackage("com.tencent.qqlite");
                    virtualCore.addVisibleOutsidePackage("com.facebook.katana");
                    virtualCore.addVisibleOutsidePackage("com.whatsapp");
                    virtualCore.addVisibleOutsidePackage("com.tencent.mm");
                    virtualCore.addVisibleOutsidePackage("com.immomo.momo");
                }
            });
        }

        // Registered for ACTION_CLOSE_SYSTEM_DIALOGS in every process, outside the main-process
        // check.
        HomeReceiver homeReceiver = new HomeReceiver();
        registerReceiver(homeReceiver,new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
    
    public void onStartupComplete() {
        // Intentionally empty.
    }
    

    /**
     * Besides the screen on/off receiver, this schedules the JobHandlerService job for the
     * application.
     */
    private void registerScreenReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(new StateReceiver(), filter);
        JobHandlerService.scheduleJob(getInstance());
    }

    private TrackerFactory trackerFactory;

    private void initGoogleAnalytics() {
        DebugLog.debugWithTag("demo", "initGoogleAnalytics");
        trackerFactory = TrackerFactory.getInstance(this);
        // Dispatch period of 10 with dry run off, so hits are really sent; exception reporting is
        // on for the new tracker.
        trackerFactory.setDispatchPeriod(10);
        trackerFactory.setDryRun(false);
        tracker = trackerFactory.newTracker(getString(R.string.ga_app_id));
        tracker.enableExceptionReporting(true);
    }

    /**
     * Both statics stay null until the background startup thread reaches its init methods.
     */
    public static Tracker tracker;
    public static FirebaseAnalytics analytics;
    private void initFirebase() {
        analytics = FirebaseAnalytics.getInstance(this);
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(false);
        MobclickAgent.openActivityDurationTrack(false);
        // The channel argument comes from AppPrefs, and activity duration tracking is turned off
        // before init.
        UMConfigure.init(this, getString(R.string.umeng_app_id), AppPrefs.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * Static application context set in onCreate; SDK event callbacks use it when they forward
     * events.
     */
    private static Context appContext;

    private void initAdSdk() {
        AdManager.getInstance().init(this, getApplicationContext().getString(R.string.admob_app_id), getString(R.string.config_ad_full) + "18", "", "gp", "gp", new AdCallback() {
            @Override
            public void onEvent(String eventType, String category, Long value, Map<String, String> args, String label) {
                // Only eventType is forwarded, under the "ad_sdk" category; the other callback
                // arguments are dropped.
                EventReporter.getInstance().logEvent(appContext, "ad_sdk", eventType);
            }
        });
    }

    private void initCleanSdk() {
        CleanSdk.init(this, getString(R.string.config_clean_full)+ "18", "0", new CleanSdk.EventProvider() {
            @Override
            public void onEvent(String category, String action, String label, String eventName, String propKey0,String propValue0) {
                // Only the action is logged, under "clean_sdk"; simple events are ignored.
                EventReporter.getInstance().logEvent(appContext, "clean_sdk", action);
            }

            @Override
            public void onSimpleEvent(String eventType, String category, String label) {
            }
        });
    }

    private void initChargeSdk() {
        ChargeSdk.init(this, getString(R.string.config_charge_full)+ "18", "", new ChargeSdk.EventProvider() {
            @Override
            public void onEvent(String category, String action, String label, String eventName, String propKey0,String propValue0) {
                // Same forwarding as the clean SDK, under "charge_sdk", with simple events
                // ignored.
                EventReporter.getInstance().logEvent(appContext, "charge_sdk", action);
            }

            @Override
            public void onSimpleEvent(String category, String action, String label) {
            }
        });
    }

    private void setupOptionalFeatures() {
    }

    private void setupReservedFeatures() {

    }

    /**
     * One switch for the debug output of the ad log and three SDKs; startup passes false.
     */
    private void setLogEnabled(boolean enabled) {
        AdLog.enabled = enabled;
        CleanSdk.setDebug(enabled);
        ChargerBootstrap.setDebug(enabled);
        ChargeSdk.setDebug(enabled);
    }

    private void initPromotionSdk() {
        // The listener receives promotion events and ignores them.
        ChargerBootstrap.init(this, new ChargerBootstrap.Listener() {
            @Override
            public void onEvent(String pageLabel, String downloadUrl, String actionText) {

            }
        });
    }

    private void initFacebookSdk() {
        // The startup helper is initialized before the events logger is activated for this
        // application.
        AppStartupHelper.init(getApplicationContext());
        AppEventsLogger.a(this);
    }

    /**
     * Cached name of the current process, filled lazily by ensureProcessName.
     */
    private String currentProcessName;

    /**
     * The main process is the one whose name equals the package name; an unknown (null) name
     * counts as not main.
     */
    private boolean isMainProcess() {
        ensureProcessName();
        return currentProcessName != null && currentProcessName.equals(getPackageName());
    }

    private void ensureProcessName() {
        // A null or empty name triggers a new lookup, so a failed lookup is retried on the next
        // call.
        if(currentProcessName == null || currentProcessName.equals("")) {
            currentProcessName = getProcessName(this);
        }
    }

    /**
     * Returns a constant true, so core startup and initialization happen in every process.
     */
    private boolean shouldStartVirtualCore() {
        return true;
    }

    /**
     * Matches this process's pid against the running processes; returns null when the list is null
     * or no entry with a non-null name matches.
     */
    private String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager)cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if(runningApps == null) {
            return null;
        }
        for(ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if(procInfo.pid == pid) {
                if (procInfo.processName != null) {
                    return procInfo.processName;
                }
            }
        }
        return null;
    }

    @Override
    public void onTrimMemory(int level) {
        // Only at TRIM_MEMORY_COMPLETE is the notification binding dropped. Clearing the field
        // makes later registerNotificationListener calls queue and rebind, and unbind errors are
        // ignored.
        if (level == TRIM_MEMORY_COMPLETE) {
            try {
                unbindService(notificationConnection);
            } catch (Exception ex) {
            }
            notificationManager = null;
        }
        super.onTrimMemory(level);
    }




    /**
     * Waits on a new thread for remoteService: the loop sleeps at most five times (i runs 0 to 4),
     * so about five seconds. If still unbound, the event is dropped, and any failure is swallowed.
     */
    public void reportOpenFail(String action) {
        final String eventName = action;
        new Thread() {
            @Override
            public void run() {
                try {
                    int i =0;
                    while(EmptyChecker.isNull(remoteService) && i++ < 5) {
                        Thread.sleep(1000);
                    }
                    if(EmptyChecker.isNotNull(remoteService)) {
                        remoteService.onOpenFail(eventName);
                    }
                } catch (Exception ex) {

                }
            }
        }.start();
    }

    /**
     * Stores the proxy on connect; a disconnect leaves the last proxy in place.
     */
    private ServiceConnection appOpenConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                remoteService = RemoteService.Stub.asInterface(service);
            } catch (Exception ex) {

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * In the shown code this is called only from onVirtualProcess.
     */
    public void bindOpenSuccessService() {
        Intent i =  new Intent(this, AppOpenSuccessService.class);
        bindService(i, appOpenConnection, BIND_AUTO_CREATE);
    }

    /**
     * Same five-second wait as reportOpenFail, then forwards the event name with its value.
     */
    public void reportOpenSuccess(String action, long value) {
        final String eventName = action;
        final long eventValue = value;
        new Thread() {
            @Override
            public void run() {
                try {
                    int i =0;
                    while(EmptyChecker.isNull(remoteService) && i++ < 5) {
                        Thread.sleep(1000);
                    }
                    if(EmptyChecker.isNotNull(remoteService)) {
                        remoteService.onOpenSuccess(eventName, eventValue);
                    }
                } catch (Exception ex) {

                }
            }
        }.start();
    }

    /**
     * Two independent paths: the bound manager gets the new state, and a separate
     * "UpdateNotification" broadcast goes out when LauncherIconHelper.shouldNotify approves the
     * package. Errors from either are swallowed.
     */
    public void updateNotification(String packageName, int state) {
        try {
            if(notificationManager != null) {
                AppNotificationBean bean = new AppNotificationBean(packageName, state);
                notificationManager.updateApp(bean);
            }
            if(LauncherIconHelper.shouldNotify(packageName)) {
                Intent intent = new Intent("UpdateNotification");
                intent.putExtra("APP_PACKAGE", packageName);
                intent.putExtra("NOTIFICATION_TYPE", state);
                sendBroadcast(intent);
            }
        }catch(Exception e) {

        }
    }

    /**
     * Sends the full clone list to the manager as package/state pairs; a null clone list sends an
     * empty list. Nothing happens while unbound.
     */
    public void syncNotificationApps() {
        try {
            if(notificationManager != null) {
                AppCloneManager acm = AppCloneManager.getInstance(this);
                List<CloneModel> clones = acm.getClonedApps();
                List<AppNotificationBean> beans = new ArrayList<>();
                if(clones != null) {
                    for(CloneModel clone : clones) {
                        AppNotificationBean bean = new AppNotificationBean(clone.getPackageName(), clone.getNotificationState());
                        beans.add(bean);
                    }
                }
                notificationManager.addApp(beans);
            }
        }catch(Exception e) {

        }
    }

    /**
     * Rebuilds both lists from launcher activities, skipping this app, excluded, unsupported and
     * blocked packages, packages gone since the query, and system apps. Ranked chat apps go to
     * topApps and all others to recommendApps. Any exception leaves the lists partly filled.
     */
    public synchronized void refreshLauncherApps() {
        try {
            if(EmptyChecker.isNull(topApps)) {
                topApps = new ArrayList<>();
            }
            topApps.clear();
            if(EmptyChecker.isNull(recommendApps)) {
                recommendApps = new ArrayList<>();
            }
            recommendApps.clear();

            PackageManager pm = getPackageManager();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> resInfos = pm.queryIntentActivities(mainIntent, 0);
            String appPkg = getPackageName();
            for(ResolveInfo resInfo : resInfos) {
                String pkgName = resInfo.activityInfo.packageName;
                if(appPkg.equals(pkgName)) {
                    continue;
                }
                if(AppCloneManager.isExcluded(pkgName)){
                    continue;
                }

                if(!AppCloneManager.getInstance(getApplicationContext()).isSupported(pkgName)) {
                    continue;
                }
                if(AppCloneManager.isBlocked(pkgName))
                    continue;
                PackageInfo info;
                try {
                    info = getApplicationContext().getPackageManager().getPackageInfo(
                            pkgName,
                            0);
                } catch (PackageManager.NameNotFoundException e) {
                    continue; // removed since the query
                }
                // FLAG_SYSTEM marks apps installed as part of the system image, which are left
                // out.
                if((info.applicationInfo.flags& ApplicationInfo.FLAG_SYSTEM)>0) {
                    continue;
                }
                MenuItemInfo appInfo = new MenuItemInfo();
                appInfo.icon = resInfo.activityInfo.loadIcon(pm);
                appInfo.title = resInfo.activityInfo.loadLabel(pm);
                appInfo.checked = false;
                appInfo.key = pkgName;
                if(EmptyChecker.isNotNull(happyChattingList) && happyChattingList.containsKey(pkgName)) {
                    topApps = insertSorted(topApps, appInfo, happyChattingList, false);
                }
                else {
                    recommendApps = insertSorted(recommendApps, appInfo, otherAppList, true);
                }
            }
            // Keeps the weighted head that insertSorted built and sorts the rest with ListSorter.
            recommendApps = sortByWhiteList(recommendApps, otherAppList);
            // topApps is capped at three; extras move to the front of recommendApps in order.
            // Example: five top apps A to E, so i=5; the loop removes index 3 twice (D, then E)
            // and stops at i=3, and [D, E] is prepended.
            int i = topApps.size();
            if(3<i) {
                List<MenuItemInfo> tmpArray = new ArrayList<>();
                while (i-- > 3) {
                    MenuItemInfo info = topApps.remove(3);
                    tmpArray.add(info);
                }
                recommendApps.addAll(0, tmpArray);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Expects every whitelisted item to sit at the front, as insertSorted with front=true
     * arranges. Example: [A(w), B(w), C, D] counts 2, keeps A and B, and sorts only C and D.
     * Returns a new list, so callers must use the return value.
     */
    private List<MenuItemInfo> sortByWhiteList(List<MenuItemInfo> apps, Map<String, Integer> whiteList) {
        List<MenuItemInfo> retList = new ArrayList<>();
        int count = 0;
        for(MenuItemInfo info : apps) {
            if(whiteList.containsKey(info.key)) {
                count++;
            }
        }
        retList.addAll(apps.subList(0, count));
        List<MenuItemInfo> list = ListSorter.sort(apps.subList(count, apps.size()));
        if(EmptyChecker.isNotEmpty(list))
            retList.addAll(list);
        return retList;
    }

    /**
     * Inserts value before the first item whose weight is strictly lower, so larger map values
     * come first. If no such item exists and front is set, a weighted value lands after the
     * leading run of weighted items; otherwise it is appended. With null weights the value is not
     * added at all.
     */
    private List<MenuItemInfo> insertSorted(List<MenuItemInfo> srcList,
                                            MenuItemInfo value, Map<String, Integer> weights, boolean front) {
        if(EmptyChecker.isNull(weights))
            return srcList;
        boolean inserted = false;
        if(srcList.size() != 0) {
            int size = srcList.size();
            for (int i = 0; i < size; ++i) {
                if(weights.containsKey(value.key) &&
                        weights.containsKey(srcList.get(i).key) &&
                        weights.get(value.key) > weights.get(srcList.get(i).key)) {
                    srcList.add(i, value);
                    inserted = true;
                    break;
                }
            }
        }
        // Example with weights {A:5, B:3, C:1}: inserting C into [A, B, X] finds no lower weight,
        // so pos walks past A and B, giving [A, B, C, X]. Equal weights never count as lower, so
        // ties keep arrival order.
        if(!inserted) {
            if(front && weights.containsKey(value.key)) {
                int pos = 0;
                while (pos < srcList.size() && weights.containsKey(srcList.get(pos).key)) {
                    pos++;
                }
                srcList.add(pos, value);
            }
            else
                srcList.add(value);
        }
        return srcList;
    }

    /**
     * A clone whose icon no longer loads counts as uninstalled. Such clones are gathered first and
     * removed in a second loop, so uninstallClone never runs while the clone list is being
     * iterated; failures are swallowed.
     */
    public synchronized void cleanUninstalledApps() {
        try {
            AppCloneManager acm = AppCloneManager.getInstance(this);
            List<CloneModel> clones = acm.getClonedApps();
            List<CloneModel> uninstalled = new ArrayList<>();
            for (CloneModel clone : clones) {
                if(clone.loadIcon(this)==null) {
                    uninstalled.add(clone);
                }
            }
            for(CloneModel clone: uninstalled) {
                acm.uninstallClone(this, clone.getPackageName());
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Called from onCreate before super.onCreate, so the maps exist before any later startup step
     * or refresh reads them.
     */
    public void loadAppLists() {
        cloneBoostWhiteList = StringArrayRanks.fromArray(R.array.clone_boost_white_list);
        happyChattingList = StringArrayRanks.fromArray(R.array.happy_chatting_list);
        otherAppList = StringArrayRanks.fromArray(R.array.other_app_list);
    }
    /**
     * Returns the list itself, not a copy; refreshLauncherApps clears and refills this object in
     * place.
     */
    public List<MenuItemInfo> getTopApps() {
        return topApps;
    }

    /**
     * Unlike topApps, each refresh replaces this with a new list, so a reference held from an
     * earlier call stops updating.
     */
    public List<MenuItemInfo> getRecommendApps() {
        return recommendApps;
    }

    /**
     * Removes the listener from the pending queue as well, so a listener unregistered before the
     * binding connects is never registered later.
     */
    public void unregisterNotificationListener(IAppNotificationListener listener) {
        pendingListeners.remove(listener);
        if(EmptyChecker.isNotNull(notificationManager)) {
            try {
                notificationManager.unregisterListener(getPackageName(), listener);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * While unbound, the listener is queued and a bind is started; each such call adds to the
     * queue and issues another bind.
     */
    public void registerNotificationListener(IAppNotificationListener listener) {
        if(EmptyChecker.isNotNull(notificationManager)) {
            try {
                notificationManager.registerListener(getPackageName(), listener);
            } catch (Exception ex) {
            }
        } else {
            pendingListeners.add(listener);
            bindNotificationManager();
        }
    }

    /**
     * Drained into the manager in onServiceConnected.
     */
    private final List<IAppNotificationListener> pendingListeners = new ArrayList<>();

    private void bindNotificationManager() {
        Intent i = new Intent(getApplicationContext(), AppManagerService.class);
        bindService(i, notificationConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection notificationConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Order matters: the package name is set before queued listeners are registered,
                // then the clone list is synced. If a call throws, the queue is not cleared.
                notificationManager = IAppNotificationManager.Stub.asInterface(service);
                notificationManager.setAppPackageName(getPackageName());
                for (IAppNotificationListener listener : pendingListeners) {
                    notificationManager.registerListener(getPackageName(), listener);
                }
                pendingListeners.clear();
                syncNotificationApps();
            } catch (Exception ex) {

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Derived by appending ".arm64" to the package name.
     */
    public String getArm64PackageName() {
        return getPackageName()+".arm64";
    }

}
