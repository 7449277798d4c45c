/*
 * Screen where the user picks apps to clone; subclasses supply the views through the empty hooks.
 * onCreate reports an entry event, reads IS_GUIDE, then calls initView and initData. initData
 * fills the hot and recommended lists on a worker thread and registers as an AppCloneManager
 * listener. The worker posts APP_LIST_READY to mHandler, which loads an ad and calls
 * onAppListReady. A click installs every checked app and counts the pending installs; each
 * onInstalled callback counts down. At zero, guide mode goes on to the main screen, and otherwise
 * the clone is marked done and the screen closes.
 */
package com.telmeno.domultiple.components.ui.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.EmptyActivity;
import com.telmeno.domultiple.components.ui.apps.NotificationActivity;
import com.telmeno.domultiple.components.ui.apps.SpaceStorageActivity;
import com.telmeno.domultiple.components.ui.apps.TaskManagerActivity;
import com.telmeno.domultiple.components.ui.apps.WhiteListActivity;
import com.telmeno.domultiple.components.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityTracker;
import unnamed.AdClickListener;
import unnamed.AdError;
import unnamed.LoadedInterstitial;
import unnamed.AdListener;
import unnamed.LoadedAd;
import unnamed.AdLoadListener;
import unnamed.AdLog;
import unnamed.AdManager;
import unnamed.AdRequest;
import unnamed.AppCloneManager;
import unnamed.CloneModel;
import unnamed.EmptyChecker;
import unnamed.IntentHelper;
import unnamed.DebugLog;
import unnamed.TraceLogger;
import unnamed.ShortcutHelper;
import unnamed.AppPrefs;
import unnamed.MenuItemInfo;
import unnamed.UmengReporter;

public class AddCloneCoreActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AppCloneManager.CloneListener {

    /**
     * Intent extra that turns on guide mode: all hot apps pre-checked, no ad, and MainCoreActivity
     * opened when cloning ends.
     */
    public static final String IS_GUIDE = "IS_GUIDE";
    public static final String SLOT_ADD_CLONE_AD = "slot_add_clone_native";
    private static final String CONFIG_HOT_CLONE_LIST = "hot_clone_list";
    private static final int APP_LIST_READY = 0;
    /**
     * Cleared when the list thread starts and set only after the handler has run onAppListReady.
     */
    protected boolean mAppListReady;
    private AppCloneManager mCloneManager;
    /**
     * Set only in guide mode, to the number of hot apps, which are all pre-checked.
     */
    protected int selected;


    /**
     * Both lists are filled on the worker thread and read on the UI thread after APP_LIST_READY
     * arrives.
     */
    protected List<MenuItemInfo> mHotAppList = new ArrayList<>();
    protected List<MenuItemInfo> mOtherAppList = new ArrayList<>();
    protected LinearLayout adContainer;
    /**
     * Installs started by the last click and not yet reported back through onInstalled.
     */
    private int cloneNum = 0;
    protected boolean isGuide = false;
    /**
     * Install start time in whole seconds, keyed by package name, used to report clone duration.
     */
    private Map<String, Long> cloneAppStartTime = new HashMap<>();
    protected void showProgress(){

    }

    protected void hideProgress() {

    }

    protected void showEnabled() {

    }

    /**
     * Bound to the looper of the thread that builds the activity, so handleMessage runs on that
     * thread and not on the list thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case APP_LIST_READY:
                    // The ad loads before the subclass hook, and mAppListReady is still false
                    // while onAppListReady runs.
                    loadAd();
                    onAppListReady();
                    mAppListReady = true;
                    break;
                default:
                    break;

            }
        }
    };

    protected void onAppListReady() {
    }

    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entry event is reported only when none of the three activities is in the stack;
        // GO_TYPE 1 to 3 selects the event, and any other value reports nothing.
        if (!ActivityTracker.getInstance().isInStack(WhiteListActivity.class) && !ActivityTracker.getInstance().isInStack(NotificationActivity.class)
                && !ActivityTracker.getInstance().isInStack(TaskManagerActivity.class)) {
            switch (EmptyActivity.GO_TYPE) {
                case 1:
                    MobclickAgent.onEvent(ParallelApp.getInstance(), "go_main-app_clone");
                    break;
                case 2:
                    MobclickAgent.onEvent(ParallelApp.getInstance(), "go_empty-app_clone");
                    break;
                case 3:
                    MobclickAgent.onEvent(ParallelApp.getInstance(), "notification-main-add_clone");
                    break;
            }
        }
        Intent intent = getIntent();
        if (EmptyChecker.isNotNull(intent)) {
            // With the extra absent, the current value (false) is kept.
            isGuide = intent.getBooleanExtra(IS_GUIDE, isGuide);
        }
        // initView runs before initData starts the list thread, so views a subclass creates there,
        // such as adContainer, exist before the handler uses them.
        initView();
        initData();
    }

    protected void initData() {
        loadAppListAsync();
        mCloneManager = AppCloneManager.getInstance((Context) this);
        // Registering makes this activity receive onInstalled and the other CloneListener calls;
        // onDestroy unregisters it.
        mCloneManager.register(this, this);
    }

    private void loadAd() {
        // Guide mode shows no ad.
        if (!isGuide) {
            loadNormalAd("40011");
        }
    }

    private void loadNormalAd(String slot) {
        // A 320x250 ad, not full screen, shown automatically in adContainer, which the subclass
        // must have set.
        AdRequest adRequest = new AdRequest.Builder(this, slot).setWidth(320).setHeight(250).setContainer(adContainer).setFullScreen(false).setAutoShow(true).build();
        AdManager.getInstance().loadAd(this, adRequest, new AdListener() {
            @Override
            public void onAdLoaded(LoadedAd ad) {
                TraceLogger.log("来了--"+ParallelApp.sharedCache.size());
                // The container becomes visible only once an ad has loaded.
                adContainer.setVisibility(View.VISIBLE);
                ad.setOnAdClickListener(new AdClickListener() {
                    @Override
                    public void onAdClick() {
                        AdLog.log(AdLog.TAG,"addAd--OnAdClickListener");
                    }
                });
                ad.setOnCancelAdListener(new AdLoadListener() {
                    @Override
                    public void onCancelAd() {
                        AdLog.log(AdLog.TAG,"addAd--setOnCancelAdListener");
                    }
                });
                ad.setOnPrivacyIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdLog.log(AdLog.TAG,"addAd--setOnPrivacyIconClickListener");
                    }
                });
            }

            @Override
            public void onAdError(AdError adError) {
                AdLog.log(AdLog.TAG,"adError:  " + adError.toString());
                // On error the container is emptied so no partial ad remains.
                adContainer.removeAllViews();
            }

            @Override
            public void onInterstitialAdLoaded(LoadedInterstitial interstitial) {
                adContainer.removeAllViews();
                AdLog.log(AdLog.TAG, "addAd--onLoadInterstitialAd");
                interstitial.show();
            }
        });
    }

    private void loadAppListAsync() {
        mAppListReady = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ParallelApp.getInstance().refreshLauncherApps();
                // Items are appended to the lists, not replacing what is already there.
                mHotAppList.addAll(ParallelApp.getInstance().getTopApps());
                for (MenuItemInfo info : mHotAppList) {
                    info.checked = false;
                }
                // In guide mode every hot app is checked. showEnabled goes through runOnUiThread
                // because this code runs on the worker thread.
                if (isGuide) {
                    for (MenuItemInfo info : mHotAppList) {
                        info.checked = true;
                    }
                    selected = mHotAppList.size();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showEnabled();
                        }
                    });
                } else {
                    for (MenuItemInfo info : mHotAppList) {
                        info.checked = false;
                    }
                }
                // Recommended apps always start unchecked, in guide mode too.
                mOtherAppList.addAll(ParallelApp.getInstance().getRecommendApps());
                for (MenuItemInfo info : mOtherAppList) {
                    info.checked = false;
                }
                // Hands control back to mHandler's thread once both lists are filled.
                mHandler.sendEmptyMessage(APP_LIST_READY);
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        try {
            // The event is picked from the first matching activity found in the stack, otherwise
            // from GO_TYPE 1 to 4. Reporting errors are swallowed so cloning still goes ahead.
            if (ActivityTracker.getInstance().isInStack(WhiteListActivity.class)) {
                MobclickAgent.onEvent(ParallelApp.getInstance(), "white_add_clone");
            } else if (ActivityTracker.getInstance().isInStack(NotificationActivity.class)) {
                MobclickAgent.onEvent(ParallelApp.getInstance(), "notification_add_clone");
            } else if (ActivityTracker.getInstance().isInStack(SpaceStorageActivity.class)) {
                MobclickAgent.onEvent(ParallelApp.getInstance(), "space_storage_add_clone");
            } else {
                switch (EmptyActivity.GO_TYPE) {
                    case 1:
                        MobclickAgent.onEvent(ParallelApp.getInstance(), "main_add_clone");
                        break;
                    case 2:
                        MobclickAgent.onEvent(ParallelApp.getInstance(), "empty_add_clone");
                        break;
                    case 3:
                        MobclickAgent.onEvent(ParallelApp.getInstance(), "notification_main_add_clone");
                        break;
                    case 4:
                        MobclickAgent.onEvent(ParallelApp.getInstance(), "welcome_add_clone");
                        break;
                }
            }
        } catch (Exception e) {

        }
        boolean beginClone = false;
        // Reset on each click, so only installs started by this click are counted.
        cloneNum = 0;
        for (MenuItemInfo info : mHotAppList) {
            if (info.checked) {
                CloneModel model = new CloneModel(info.key, this);
                if (ShortcutHelper.isMessengerPackage(info.key)) {
                    // Packages that ShortcutHelper reports as messenger apps get locker state 1.
                    model.setLockerState(1);
                }
                model.setNotificationEnable(true);
                cloneNum ++;
                // Seconds, not milliseconds, so the reported duration is in seconds.
                cloneAppStartTime.put(info.key, System.currentTimeMillis()/1000);
                AppCloneManager.getInstance(this).installApp(this, model);
                beginClone = true;
            }
        }
        for (MenuItemInfo info : mOtherAppList) {
            if (info.checked) {
                CloneModel model = new CloneModel(info.key, this);
                if (ShortcutHelper.isMessengerPackage(info.key)) {
                    model.setLockerState(1);
                }
                model.setNotificationEnable(true);
                cloneNum ++;
                cloneAppStartTime.put(info.key, System.currentTimeMillis()/1000);
                AppCloneManager.getInstance(this).installApp(this, model);
                beginClone = true;
            }
        }
        DebugLog.debug("on clone button click");
        // With nothing checked, the user sees a toast and no progress hook runs.
        if (!beginClone) {
            Toast.makeText(this, R.string.no_selection_for_clone, Toast.LENGTH_LONG).show();
        } else {
            showProgress();
        }
    }

    @Override
    public void onLoaded(List<CloneModel> clones) {

    }

    @Override
    public void onUninstalled(CloneModel clone, boolean result) {

    }

    @Override
    public void onInstalled(CloneModel clone, boolean result) {
        // A shortcut is added only for a successful install while the "key_auto_create_shortcut"
        // preference is on.
        if (result) {
            if (AppPrefs.getBoolean(this, "key_auto_create_shortcut", false)) {
                ShortcutHelper.addAppShortcut(this, clone);
            }
        }
        // Failed installs count down too. Example: two checked apps give cloneNum 2; the first
        // callback leaves 1 and the second reaches 0 and ends the flow.
        cloneNum --;
        if (cloneNum == 0) {
            hideProgress();
            if (isGuide) {
                onLater();
                ParallelApp.getInstance().onStartupComplete();
            } else {
                AppPrefs.markCloneDone();
                // Calls BaseActivity's back handling directly, which finishes the activity if the
                // normal path throws.
                super.onBackPressed();
            }
        }
        // Duration is now minus the stored start, in seconds; for example, started at 1000 s and
        // installed at 1012 s reports 12 for that package.
        if (EmptyChecker.isNotNull(cloneAppStartTime) && EmptyChecker.isNotNull(clone) && EmptyChecker.isNotEmpty(clone.getPackageName()) && cloneAppStartTime.containsKey(clone.getPackageName())) {
            Log.v("Time","clone time:"+(int)(System.currentTimeMillis()/1000-cloneAppStartTime.get(clone.getPackageName())) +" package:"+clone.getPackageName());
            UmengReporter.reportEventValue("clone_app_time", (int)(System.currentTimeMillis()/1000-cloneAppStartTime.get(clone.getPackageName())), clone.getPackageName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops clone callbacks from reaching this activity once it is destroyed.
        mCloneManager.unregisterListener(this);
        if (EmptyChecker. isNotNull(cloneAppStartTime)) {
            cloneAppStartTime.clear();
            cloneAppStartTime = null;
        }
    }

    /**
     * Reports the skip event, opens MainCoreActivity with IntentHelper.needsUpdate() as its flag,
     * and closes this screen.
     */
    public void onLater() {
        MobclickAgent.onEvent(ParallelApp.getInstance(), "welcome_skip");
        MainCoreActivity.enter(this, IntentHelper.needsUpdate());
        finish();
    }
}
