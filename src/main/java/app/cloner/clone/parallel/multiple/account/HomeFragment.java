/*
 * Runs the home screen of the cloned-app launcher: a grid of cloned apps with add, delete and
 * shortcut actions, an empty-state panel, a one-time first-clone tip, a rationed
 * notification-access prompt and a native ad slot. initView wires the views and starts the ad
 * load. onResume and the inherited onInstalled, onUninstalled and onLoaded callbacks copy the
 * inherited mClonedList into the adapter and then call refreshEmptyLayout. That method re-derives
 * which panels are visible. Grid clicks map positions past the cloned apps onto extra tiles, using
 * the showLucky and showGuideIcon flags. Deleting runs an explosion animation, then the removal,
 * then a delayed refresh of the empty state.
 */
package app.cloner.clone.parallel.multiple.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.AppLoadingActivity;
import com.telmeno.domultiple.components.ui.NativeInterstitialActivity;
import com.telmeno.domultiple.components.ui.apps.BoostAppActivity;
import com.telmeno.domultiple.components.ui.core.HomeCoreFragment;
import com.telmeno.domultiple.components.ui.core.MainCoreActivity;
import com.telmeno.domultiple.components.ui.core.SettingCoreFragment;
import com.telmeno.domultiple.components.ui.password.LockSettingsActivity;
import com.telmeno.domultiple.widget.DropableLinearLayout;
import com.telmeno.domultiple.widget.ExplosionField;
import com.telmeno.domultiple.widget.NarrowPromotionCard;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityTracker;
import unnamed.AdClickListener;
import unnamed.LoadedAdStore;
import unnamed.AdError;
import unnamed.LoadedInterstitial;
import unnamed.AdListener;
import unnamed.LoadedAd;
import unnamed.AdLoadListener;
import unnamed.AdLog;
import unnamed.AdManager;
import unnamed.AdRequest;
import unnamed.AppCloneManager;
import unnamed.AppPrefs;
import unnamed.CloneGridAdapter;
import unnamed.CloneModel;
import unnamed.CloneModelRepository;
import unnamed.DebugLog;
import unnamed.DeviceInfo;
import unnamed.EmptyChecker;
import unnamed.TraceLogger;
import unnamed.NotificationAccessUtils;
import unnamed.RemoteConfig;
import unnamed.ResourceUtils;
import unnamed.ShortcutHelper;
import unnamed.TimeUtils;
import unnamed.UmengReporter;
import unnamed.UpDownDialogHelper;

public class HomeFragment extends HomeCoreFragment {

    ExplosionField mExplosionField;
    GridView cloneGridView;
    private LinearLayout mActionBar;
    private FrameLayout mTitleBar;
    private LinearLayout createDropButton;
    private LinearLayout deleteDropButton;
    private TextView deleteDropTxt;
    private TextView createDropTxt;
    private NarrowPromotionCard functionCard;
    private LinearLayout nativeAdContainer;
    private LinearLayout mEmptyLayout;
    private FrameLayout llNotificationPrompt;
    private DropableLinearLayout createShortcutArea;
    private DropableLinearLayout deleteArea;
    /**
     * showLucky and showGuideIcon each add one tile after the cloned apps, which shifts the
     * position of the add tile in the click handler. The reload paths set showLucky to false and
     * push it to the adapter.
     */
    boolean showLucky;
    boolean showGuideIcon;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.home_activity_layout);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void initView() {
        super.initView();

        // Typeface
        Typeface tf = Typeface.defaultFromStyle(Typeface.BOLD);
        ((TextView) findViewById(R.id.tv_tip)).setTypeface(tf);

        // The prompt starts hidden. refreshEmptyLayout alone decides later whether it appears,
        // based on stored counters.
        llNotificationPrompt = (FrameLayout) findViewById(R.id.ll_notification_prompt);
        llNotificationPrompt.setVisibility(View.GONE);
        // If notification access is still off, the tap sends the user to the system settings. If
        // access is already on, the inherited openNotificationAccess handles the prompt view
        // instead.
        findViewById(R.id.tv_notication_enable).setOnClickListener(v -> {
            if (!NotificationAccessUtils.isNotificationAccessEnabled(ParallelApp.getInstance())) {
                NotificationAccessUtils.openNotificationAccessSettings();
            } else {
                openNotificationAccess(llNotificationPrompt);
            }
        });

        cloneGridView = (GridView) findViewById(R.id.clone_grid_view);
        gridAdapter = new CloneGridAdapter(getActivity());
        gridAdapter.setAddButton(getResources().getDrawable(R.drawable.icon_add_app), getString(R.string.add_app));
        cloneGridView.setAdapter(gridAdapter);

        // Maps a tapped position onto a tile. For example, with 3 apps and both flags set, redPos
        // is 4 and addIconPos is 5. Positions 0 to 2 open apps, 3 opens the interstitial, 4 does
        // nothing and 5 opens the add screen. With both flags false, redPos and addIconPos are
        // both 3, so position 3 opens the add screen.
        cloneGridView.setOnItemClickListener((parent, view, position, id) -> {
            int appCount = gridAdapter.items.size();
            int redPos = appCount;
            if (showLucky) {
                redPos = appCount + 1;
            }

            int addIconPos = redPos;
            if (showGuideIcon) {
                addIconPos = redPos + 1;
            }
            if (position < appCount) {
                openCloneApp((CloneModel) gridAdapter.getItem(position));
            } else if (showLucky && position == appCount) {
                startActivity(new Intent(getContext(),NativeInterstitialActivity.class));
            } else if ((!showGuideIcon || position != redPos) && position == addIconPos) {
                startActivity(new Intent(getContext(), AddCloneActivity.class));
            }
        });
        // Positions at or past the app count belong to extra tiles, so they return false and get
        // no item menu. Returning true for an app consumes the long press, so no click follows it.
        cloneGridView.setOnItemLongClickListener((parent, view, position, id) -> {
            if (position >= gridAdapter.items.size()) {
                return false;
            }
            onGridItemMoreClick(position, view);
            return true;
        });
        mActionBar = (LinearLayout) findViewById(com.facebook.R.id.action_bar);
        mTitleBar = (FrameLayout) findViewById(R.id.title_bar);
        mEmptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        mEmptyLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), AddCloneActivity.class)));

        findViewById(R.id.btn_add).setOnClickListener(view -> startActivity(new Intent(getContext(), AddCloneActivity.class)));
        createShortcutArea = (DropableLinearLayout) findViewById(R.id.create_shortcut_area);
        createDropButton = (LinearLayout) findViewById(R.id.shortcut_drop_button);
        deleteDropButton = (LinearLayout) findViewById(R.id.delete_drop_button);
        deleteDropTxt = (TextView) findViewById(R.id.delete_drop_text);
        createDropTxt = (TextView) findViewById(R.id.shortcut_drop_text);
        // Highlights the shortcut drop target while a dragged item is over it, then restores the
        // transparent background and white text when the item leaves.
        createShortcutArea.setOnEnterListener(new DropableLinearLayout.DropListener() {
            @Override
            public void onEnter() {
                createDropButton.setBackgroundResource(R.drawable.shape_create_shortcut);
                createDropTxt.setTextColor(getResources().getColor(R.color.shortcut_text_color));
            }

            @Override
            public void onExit() {
                createDropButton.setBackgroundColor(Color.TRANSPARENT);
                createDropTxt.setTextColor(getResources().getColor(orca.guide.library.R.color.white));
            }
        });
        deleteArea = (DropableLinearLayout) findViewById(R.id.delete_app_area);
        // Same enter and exit highlighting as the shortcut area, with the delete drawable and
        // delete text colour.
        deleteArea.setOnEnterListener(new DropableLinearLayout.DropListener() {
            @Override
            public void onEnter() {
                deleteDropButton.setBackgroundResource(R.drawable.shape_delete);
                deleteDropTxt.setTextColor(getResources().getColor(R.color.delete_text_color));
            }

            @Override
            public void onExit() {
                deleteDropButton.setBackgroundColor(Color.TRANSPARENT);
                deleteDropTxt.setTextColor(getResources().getColor(orca.guide.library.R.color.white));
            }
        });
        // The explosion overlay is attached to the whole activity so that showDeleteDialog can
        // animate any visible grid cell before it is removed.
        mExplosionField = ExplosionField.attach(getActivity());
        functionCard = (NarrowPromotionCard) findViewById(R.id.narrow_function_card);
        functionCard.setCard(R.drawable.icon_locker_small, R.string.privacy_locker,
                new Intent(getContext(), LockSettingsActivity.class));
        nativeAdContainer = (LinearLayout) findViewById(com.facebook.ads.R.id.ad_container);
        // Loads the native ad into nativeAdContainer while the views are built. The result arrives
        // later through the listener in loadNormalAd.
        loadNormalAd("40001");

        findViewById(R.id.menu_more).setOnClickListener(v -> {
            BoostAppActivity.goBoostApp(getActivity());
            MobclickAgent.onEvent(ParallelApp.getInstance(), "top-boost_app");
        });

    }

    /**
     * Launches a cloned app through the loading activity and records its package in mStartingPkg.
     */
    private void openCloneApp(CloneModel hotCloneModel) {
        // Only flagged models report a click event, with the package name as a parameter.
        if (hotCloneModel.getFlagged()) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("package", hotCloneModel.getPackageName());
            UmengReporter.reportDeviceEvent(map , "click_hot_app");
        }
        AppLoadingActivity.startAppStartActivity(getActivity(), hotCloneModel);
        mStartingPkg = hotCloneModel.getPackageName();
        // A flagged model is kept in hotCloneModel, so that onResume can push it back into the
        // adapter if the launch succeeded. An unflagged model is instead marked launched (1) on
        // its first launch only. It is then saved through the repository and the grid is redrawn;
        // later launches skip this because launched is no longer 0.
        if (hotCloneModel.getFlagged()) {
            this.hotCloneModel = hotCloneModel;
        } else if (hotCloneModel.getLaunched() == 0) {
            hotCloneModel.setLaunched(1);
            CloneModelRepository.update(getContext(),hotCloneModel);
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending refresh flag is cleared before the reload so the reload runs only once. The
        // rating guide is offered only on resumes without a reload.
        if (AppPrefs.isRefreshPending()) {
            AppPrefs.setRefreshPending(false);
            updateCloneApp();
            AppCloneManager.refreshAll();
            showLucky = false;
            gridAdapter.setShowLucky(showLucky);
        } else {
            guideRateIfNeeded();
        }
        // Re-applies the inherited cloned list on every resume, so changes made while the fragment
        // was in the background are shown.
        if (mClonedList != null && gridAdapter != null) {
            gridAdapter.setClonedList(mClonedList);
        }
        if (OPEN_APP_SUCCESS && hotCloneModel != null && gridAdapter != null) {
            gridAdapter.updateModel(hotCloneModel);
        }
        // Both are reset on each resume, so a later resume does not update the same model again.
        OPEN_APP_SUCCESS = false;
        hotCloneModel = null;
        refreshEmptyLayout();
    }

    /**
     * 刷新空页面
     */
    final void refreshEmptyLayout() {
        // Shows the first-clone tip at most once. The tip waits until the title layout has been
        // laid out, so that grid cells and the add button have real window positions.
        if (AppPrefs.isFirstCloneTipPending(getContext())) {
            try {
                findViewById(R.id.home_title_layout).getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                          @Override
                          public void onGlobalLayout() {
                            // The flag is checked and cleared inside the callback. This keeps
                            // several queued layout passes or listeners from starting more than
                            // one tip thread.
                            if (AppPrefs.isFirstCloneTipPending(getContext())) {
                                AppPrefs.setFirstCloneTipPending(getContext(), false);
                                // A background thread sleeps 500 ms and then posts the tip to the
                                // UI thread. The tip is skipped if the fragment has been detached
                                // by then, since getActivity would return null.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(500);
                                        } catch (Exception e) {
                                        }
                                        Activity activity = getActivity();
                                        if (activity != null) {
                                            activity.runOnUiThread(this::showFirstCloneTip);
                                        }
                                    }

                                    private void showFirstCloneTip() {
                                        // With at least one app shown, the tip points at the first
                                        // grid cell's icon and names that app. Otherwise it points
                                        // at the add button and the empty panel instead.
                                        if (gridAdapter.getCount() > 0
                                                && cloneGridView.getChildCount() > 0) {
                                            View srcView = cloneGridView.getChildAt(0).findViewById(R.id.fl_app_icon);
                                            if (getActivity() instanceof MainCoreActivity) {
                                                if (gridAdapter.getCount() > 0) {
                                                    int[] positions = new int[2];
                                                    // Here you can get the location in the screen
                                                    srcView.getLocationInWindow(positions);
                                                    ((MainCoreActivity) getActivity()).showHasCloneApp(positions[0],
                                                            positions[1],
                                                            gridAdapter.items.get(0)
                                                                    .loadIcon(getActivity()));
                                                }
                                            }
                                            showTipPopup(
                                                    cloneGridView.getChildAt(0).findViewById(R.id.fl_icon),
                                                    getString(R.string.text_first_clone_app,
                                                            gridAdapter.items.get(0).getDisplayName()), R.drawable.img_guide_has_app);
                                        } else {
                                            if (getActivity() instanceof MainCoreActivity) {
                                                int[] positions = new int[2];
                                                // Here you can get the location in the screen
                                                findViewById(R.id.btn_add).getLocationInWindow(positions);
                                                ((MainCoreActivity) getActivity()).showFirstCloneApp(positions[1]);
                                            }
                                            showTipPopup(
                                                    findViewById(R.id.ll_empty),
                                                    getString(R.string.text_no_clone_app,
                                                            getString(orca.guide.library.R.string.app_name)), R.drawable.img_guide_no_app);
                                        }
                                    }
                                }.start();
                            }
                            // The listener removes itself on its first callback, whether or not it
                            // started a tip, so later layout passes do not call it again.
                            findViewById(R.id.home_title_layout)
                                    .getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                          }
                        });
            } catch (Exception e) {
            }
        }
        // The grid and the empty panel are always opposites: a count of 0 shows the empty panel
        // and hides the grid.
        getActivity().runOnUiThread(() -> {
            mEmptyLayout.setVisibility(gridAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            cloneGridView.setVisibility(gridAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            // The notification prompt is considered at most once per isFirstOpenApp cycle, only
            // when apps exist and the prompt has not been marked shown. It is limited by a total
            // counter and a daily counter.
            if (isFirstOpenApp && gridAdapter.getCount() > 0
                    && !AppPrefs.isNotificationPromptShown()) {
                long currentTime = TimeUtils.startOfToday();
                // The daily counter resets when the start of today is later than the stored last
                // prompt time. For example, a prompt stored at the start of yesterday resets the
                // count on today's first check. A second check on the same day compares equal
                // values and keeps the count.
                if (currentTime > AppPrefs.getLastPromptTime()) {
                    AppPrefs.setDailyPromptCount(0);
                }
                // Shows the prompt only while fewer than 9 prompts in total and fewer than 3 today
                // have been shown. On showing, it bumps both counters, stamps today and clears
                // isFirstOpenApp so the next refresh does not count again.
                if (9 > AppPrefs.getPromptCount()
                        && 3 > AppPrefs.getDailyPromptCount()) {
                    llNotificationPrompt.setVisibility(View.VISIBLE);
                    AppPrefs.setPromptCount(AppPrefs.getPromptCount() + 1);
                    AppPrefs.setDailyPromptCount(AppPrefs.getDailyPromptCount() + 1);
                    AppPrefs.setLastPromptTime(currentTime);
                    isFirstOpenApp = false;
                } else {
                    llNotificationPrompt.setVisibility(View.GONE);
                }
            }
            // These two checks run after the rationing above and override it. An empty grid, or
            // notifications already turned on from settings, always hides the prompt.
            if (gridAdapter.getCount() == 0) {
                llNotificationPrompt.setVisibility(View.GONE);
            }

            if (SettingCoreFragment.isSettingOpenNotification) {
                llNotificationPrompt.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the settings flag may have changed while it was
        // hidden, so the prompt is hidden again if needed.
        if (!hidden) {
            if (SettingCoreFragment.isSettingOpenNotification) {
                llNotificationPrompt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void createShortCut(int pos) {
        // pos is an adapter position. The long-click handler only passes through positions below
        // the app count.
        CloneModel item = (CloneModel) gridAdapter.getItem(pos);
        ShortcutHelper.addAppShortcut(getContext(), item);
    }

    @Override
    public void showDeleteDialog(int pos) {
        // Without an adapter there is no model to delete, so no dialog is shown.
        if (EmptyChecker.isNull(gridAdapter)) {
            return;
        }
        @SuppressWarnings("ConstantConditions") final CloneModel model = (CloneModel) gridAdapter
                .getItem(pos);
        UpDownDialogHelper.show(getContext(), getString(R.string.delete_dialog_title),
                getString(R.string.delete_dialog_content),
                getString(R.string.no_thanks),
                getString(R.string.yes),
                -1,
                R.layout.dialog_up_down,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The negative button only closes the dialog. Deletion runs on the branch
                        // with the literal value 2.
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                            case 2:
                                // The position is looked up again when the button is pressed,
                                // because the list may have changed while the dialog was open. -1
                                // means the model is no longer listed.
                                int itemPos = getPosForModel(model);
                                if (itemPos == -1) {
                                    DebugLog.debug("Unkown package");
                                    return;
                                }

                                // Grid children exist only for visible rows, so the adapter
                                // position is turned into a child index by subtracting the first
                                // visible position. A null result means the cell is off screen.
                                final View itemView = cloneGridView
                                        .getChildAt(itemPos - cloneGridView.getFirstVisiblePosition());

                                // An off-screen cell has nothing to animate, so removal happens at
                                // once. A visible cell explodes first, and removal waits 1000 ms
                                // so the animation can play over the cell before the data changes.
                                if (itemView == null) {
                                    removeClonedApp(model, cloneGridView);
                                } else {
                                    mExplosionField.explode(itemView,
                                            new ExplosionField.EndListener() {
                                                @Override
                                                public void onEnd(View v) {
                                                }
                                            });
                                    itemView.postDelayed(() -> removeClonedApp(model, itemView), 1000L);
                                }
                                break;
                        }
                    }

                    // Flagged models are only dropped from the adapter. Other models are
                    // uninstalled as clones through the manager, whose uninstall callback then
                    // updates the list.
                    private void removeClonedApp(CloneModel cloneModel, View itemView) {
                        if (cloneModel.getFlagged()) {
                            gridAdapter.removeItem(cloneModel);
                        } else {
                            AppCloneManager.getInstance(getContext())
                                    .uninstallClone(getContext(), cloneModel.getPackageName());
                        }
                        // The empty-state refresh waits 300 ms after removal and runs on the UI
                        // thread, because it reads the adapter count and changes view visibility.
                        itemView.postDelayed(this::refreshEmptyLayoutOnUiThread, 300L);
                    }

                    private void refreshEmptyLayoutOnUiThread() {
                        getActivity().runOnUiThread(this::refreshEmptyLayoutInternal);
                    }

                    private void refreshEmptyLayoutInternal() {
                        refreshEmptyLayout();
                    }
                });
    }

    @Override
    public void onInstalled(CloneModel model, boolean succ) {
        // Install results are applied only while MainActivity is on top and isInstalled holds.
        // Otherwise the inherited handling is skipped entirely.
        if (ActivityTracker.getInstance().isActivityOnTop(MainActivity.class) && isInstalled()) {
            super.onInstalled(model, succ);
            if (succ) {
                // A shortcut is created automatically only for a successful install, and only when
                // the stored auto-shortcut preference is true (it defaults to false).
                if (AppPrefs.getBoolean(getContext(),
                        "key_auto_create_shortcut",false)) {
                    ShortcutHelper.addAppShortcut(getContext(), model);
                }
            }
            // If the manager has not finished loading, a full refresh is requested and the extra
            // tile is hidden until the reload arrives.
            if (!AppCloneManager.getInstance(getContext()).isLoaded()) {
                AppCloneManager.refreshAll();
                showLucky = false;
                gridAdapter.setShowLucky(showLucky);
            }
            gridAdapter.setClonedList(mClonedList);
            refreshEmptyLayout();
        }
    }

    @Override
    public void onUninstalled(CloneModel model, boolean succ) {
        if (ActivityTracker.getInstance().isActivityOnTop(MainActivity.class)) {
            super.onUninstalled(model, succ);
            if (succ) {
                // The shortcut is removed only if the uninstall succeeded. Otherwise the app stays
                // in the list along with its shortcut.
                ShortcutHelper.removeAppShortcut(getContext(), model);
            }
            gridAdapter.setClonedList(mClonedList);
            refreshEmptyLayout();
        }
    }

    @Override
    public void onLoaded(List<CloneModel> clonedApps) {
        if (ActivityTracker.getInstance().isActivityOnTop(MainActivity.class)) {
            super.onLoaded(clonedApps);
            showLucky = false;
            gridAdapter.setShowLucky(showLucky);
            gridAdapter.setClonedList(mClonedList);
            // mClonedList is read after the inherited handler runs. If its size is at most the
            // remote gate, preload is marked done. For example, a gate of 3 with 2 clones marks
            // it, while 4 clones do not.
            int nonSystemAppCount = mClonedList.size();
            if (nonSystemAppCount <= RemoteConfig
                    .getInt("add_clone_preload_gate")) {
                AppPrefs.markPreloadDone();
            }
            refreshEmptyLayout();
        }
    }

    private void loadNormalAd(String slot) {
        // Requests a 340 by 280 native ad in nativeAdContainer with a close button. With auto-show
        // off, displaying the ad is left to the loaded-ad listener below.
        AdRequest adRequest = new AdRequest.Builder(getContext(), slot)
                .setWidth(340)
                .setHeight(280)
                .setContainer(nativeAdContainer)
                .setAutoShow(false)
                .setShowCloseButton(true)
                .build();

        AdManager.getInstance().loadAd(getContext(), adRequest, new AdListener() {
            @Override
            public void onAdLoaded(LoadedAd ad) {
                // The loaded ad is stored under the same key in both the app-wide cache and the ad
                // store, so other screens can reuse it. The container is then made visible. The
                // click, cancel and privacy listeners only log.
                ParallelApp.sharedCache.put("slot_app_lock", ad);
                LoadedAdStore.getInstance().putAd("slot_app_lock", ad);
                TraceLogger.log("来了--" + ParallelApp.sharedCache.size());
                nativeAdContainer.setVisibility(View.VISIBLE);
                ad.setOnAdClickListener(new AdClickListener() {
                    @Override
                    public void onAdClick() {
                        AdLog.log(AdLog.TAG, "addAd--OnAdClickListener");

                    }
                });

                ad.setOnCancelAdListener(new AdLoadListener() {
                    @Override
                    public void onCancelAd() {
                        AdLog.log(AdLog.TAG, "addAd--setOnCancelAdListener");
                    }
                });

                ad.setOnPrivacyIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdLog.log(AdLog.TAG, "addAd--setOnPrivacyIconClickListener");
                    }
                });
            }

            @Override
            public void onAdError(AdError error) {
                AdLog.log(AdLog.TAG, "adError:  " + error.toString());
                // On error the container is emptied, so no partial ad views remain.
                nativeAdContainer.removeAllViews();
            }

            @Override
            public void onInterstitialAdLoaded(LoadedInterstitial ad) {
                // If the slot returns an interstitial instead, the native container is cleared and
                // the interstitial is shown full screen right away.
                nativeAdContainer.removeAllViews();
                AdLog.log(AdLog.TAG, "addAd--onLoadInterstitialAd");
                ad.show();
            }
        });
    }

    @Override
    public int getPopupViewHeight() {
        // Popup sizes are given in dp and converted to pixels for the current screen density.
        return ResourceUtils.dipToPx(ParallelApp.getInstance(), 36);
    }

    @Override
    public int getPopupHeight() {
        return ResourceUtils.dipToPx(ParallelApp.getInstance(), 60);
    }

    @Override
    public int getPopupWidth() {
        // The popup is a third of the screen width in pixels, for example 360 px on a screen 1080
        // px wide.
        return DeviceInfo.getScreenWidth() / 3;
    }

    @Override
    public void notifyDataSetChanged() {
        if (gridAdapter != null) {
            // Adapter changes must reach the grid on the UI thread, so the notify is posted
            // through the activity. The call is skipped if the adapter has not been created yet.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gridAdapter.notifyDataSetChanged();
                }
            });
        }
    }

}
