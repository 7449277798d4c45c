/*
 * Base home screen for cloned apps. It registers with AppCloneManager and re-reads the full clone
 * list on every install, uninstall and load callback. On resume it offers a quick-launch shortcut
 * once per package for the app recorded in SUCC_OPEN_APP, then clears that field. It also decides
 * whether to show a rate dialog after a clone, runs a three-step notification-tip animation (flip
 * out, flip in, slide away) and shows item popups. Several methods read gridAdapter.items, which
 * this class never assigns, and onResume uses mCloneManager, which only initData assigns.
 */
package com.telmeno.domultiple.components.ui.core;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.base.BaseLazyFragment;
import com.telmeno.domultiple.widget.dialog.AddQuickDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppCloneManager;
import unnamed.AppPrefs;
import unnamed.AnalyticsTracker;
import unnamed.CloneGridAdapter;
import unnamed.CloneModel;
import unnamed.CloneModelRepository;
import unnamed.DebugLog;
import unnamed.DeviceInfo;
import unnamed.EmptyChecker;
import unnamed.FlipAnimation;
import unnamed.MainSelectPopup;
import unnamed.PopupDismisser;
import unnamed.RateDialogHelper;
import unnamed.RemoteConfig;
import unnamed.ResourceUtils;
import unnamed.ShortcutHelper;
import unnamed.TipPopup;
import unnamed.UmengReporter;

public abstract class HomeCoreFragment extends BaseLazyFragment implements AppCloneManager.CloneListener{
    protected static final String CONF_ADD_CLONE_PRELOAD_GATE = "add_clone_preload_gate";
    private static final String CONFIG_CLONE_RATE_INTERVAL = "clone_rate_interval";
    private static final String CONFIG_CLONE_RATE_PACKAGE = "clone_rate_package";
    private static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    public static boolean OPEN_APP_SUCCESS=false;
    /**
     * Holds the package of the app last opened. showAddQuick reads it and resets it to an empty
     * string.
     */
    public static String SUCC_OPEN_APP = "";
    /**
     * Counts onInstalled callbacks, whatever their success flag. isInstalled compares this count
     * with the manager's installed count.
     */
    private int isAddGsmSize=0;
    protected AppCloneManager mCloneManager;
    protected List<CloneModel> mClonedList;
    public CloneGridAdapter gridAdapter;
    /**
     * Package from the clone just started. guideRateIfNeeded reads it at most once and then nulls
     * it.
     */
    protected String mStartingPkg;

    /**
     * Limits the rate dialog to one showing per fragment instance, even if several delayed posts
     * are pending.
     */
    protected boolean mRateDialogShowed = false;


    private AddQuickDialog addQuickDialog;
    private MainSelectPopup mainSelectPopupWindow;
    private TipPopup tipPopupWindow;
    protected boolean isFirstOpenApp = true;
    protected CloneModel hotCloneModel;
    /**
     * Set when the notification flip starts and never reset in this class, so
     * openNotificationAccess animates at most once per instance.
     */
    protected boolean isAnim=false;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
    }


    @Override
    public void initData() {
        mCloneManager = AppCloneManager.getInstance(getContext());
        // Registers this fragment so the install, uninstall and load callbacks below update
        // mClonedList.
        mCloneManager.register(getContext(), this);
    }


    @Override
    public void onInstalled(CloneModel model, boolean success) {
        // The list is fetched again from the manager rather than patched with model.
        mClonedList = mCloneManager.getClonedApps();
        isAddGsmSize++;
    }

    protected void updateCloneApp() {
        mClonedList = mCloneManager.getClonedApps();
    }

    @Override
    public void onUninstalled(CloneModel model, boolean success) {
        mClonedList = mCloneManager.getClonedApps();
        ParallelApp.getInstance().onStartupComplete();
    }

    @Override
    public void onLoaded(List<CloneModel> models) {
        mClonedList = mCloneManager.getClonedApps();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before cleanup, so each time it is set, cleanup runs only once.
        if (ParallelApp.getInstance().ready) {
            ParallelApp.getInstance().ready = false;
            ParallelApp.getInstance().cleanUninstalledApps();
        }
        // The listener is added again on every resume. onDestroy removes it.
        mCloneManager.addListener(this);
        showAddQuick();
    }

    private void showAddQuick() {
        // Nothing to offer unless an app was recorded as opened.
        if (EmptyChecker.isEmpty(SUCC_OPEN_APP)) {
            return;
        }
        // The map records packages already prompted. The package is marked after the loop even if
        // no grid item matched, so each package is offered at most once. If the map is null,
        // nothing is saved.
        Map<String, Boolean> map = AppPrefs.getAddQuickMap();
        if (EmptyChecker.isNotNull(map)) {
            if (!map.containsKey(SUCC_OPEN_APP)) {
                for (CloneModel model : gridAdapter.items) {
                    if (model.getPackageName().equals(SUCC_OPEN_APP)) {
                        if (EmptyChecker.isNotNull(model)) {
                            HashMap<String,String> param = new HashMap<String,String>();
                            param.put("package", model.getPackageName());
                            UmengReporter.reportEventMap(param,"succ_open_app_add_quick");
                        }
                        // On Android O and later a shortcut is requested directly. Older versions
                        // show a dialog that is created once and reused.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ShortcutHelper.addAppShortcutWithPackage(getActivity(), model,model.getPackageName());
                        } else {
                            if (EmptyChecker.isNull(addQuickDialog)) {
                                addQuickDialog = new AddQuickDialog(getActivity());
                            }
                            addQuickDialog.setCloneModel(model);
                            addQuickDialog.show();
                        }
                        break;
                    }
                }
                map.put(SUCC_OPEN_APP, true);
                AppPrefs.saveAddQuickMap(map);
            }
        }
        // Reached on every path past the early return, so the same package is not handled again on
        // the next resume.
        SUCC_OPEN_APP = "";
    }

    protected boolean isNotificationEnabled() {
        // An empty or missing grid counts as enabled.
        if (gridAdapter.items == null || gridAdapter.items.size() == 0) {
            return true;
        }
        // True only when this app's own package is among the enabled notification listeners.
        Set<String> pkgs = NotificationManagerCompat.getEnabledListenerPackages(getContext());
        return pkgs.contains(getActivity().getPackageName());
    }

    protected boolean guideRateIfNeeded() {
        if (mStartingPkg != null) {
            // The package is copied and the field cleared before any check, so a rejected attempt
            // is not evaluated again.
            final String pkg = mStartingPkg;
            mStartingPkg = null;
            DebugLog.debug("Cloning package: " + pkg);
            if (AppPrefs.isRateDisabled()) {
                return false;
            }
            String configPkgs = RemoteConfig.getString(CONFIG_CLONE_RATE_PACKAGE);
            // The value "off" disables the rate prompt for every package.
            if ("off".equalsIgnoreCase(configPkgs)) {
                DebugLog.debug("Clone rate off");
                return false;
            }
            int rateCount = AppPrefs.getRateState();
            // Only when the stored rate state is -1 is a waiting period enforced. The config
            // interval is in hours, so 24 becomes 86,400,000 ms, measured from the last rate time.
            if (rateCount == -1) {
                long interval = RemoteConfig.getLong(CONFIG_CLONE_RATE_INTERVAL) * 60L * 60L * 1000L;
                if (System.currentTimeMillis() - AppPrefs.getLastRateTime(getContext()) < interval) {
                    DebugLog.debug("Not love, need wait longer");
                    return false;
                }
            }
            boolean validPackage = false;
            // "*" matches any package. Otherwise the value is a colon-separated list compared
            // case-insensitively, so "com.a:com.b" matches "COM.B".
            if ("*".equals(configPkgs)) {
                validPackage = true;
            } else {
                String[] pkgs = configPkgs.split(":");
                if (pkgs != null && pkgs.length > 0) {
                    for (String p : pkgs) {
                        if (p.equalsIgnoreCase(pkg)) {
                            validPackage = true;
                            break;
                        }
                    }
                }
            }
            if (!validPackage) {
                DebugLog.debug("No matching package for clone rate");
                return false;
            }
            // Returns true at once, while the dialog appears 800 ms later on the main thread. The
            // flag is checked inside the runnable so overlapping posts show it only once.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRateDialogShowed) {
                        return;
                    }
                    mRateDialogShowed = true;
                    RateDialogHelper.showRateDialog("clone", pkg);
                }
            }, 800);
            return true;
        }
        return false;
    }

    protected void openNotificationAccess(final View v) {

        if (isAnim)
            return;
        isAnim=true;
        // The flip pivots on the view's centre.
        final float xCenter = v.getWidth() / 2.0f;
        final float yCenter = v.getHeight() / 2.0f;
        // The first half turns the card 0 to 90 degrees on the X axis, leaving it edge-on. The
        // listener swaps its content at that midpoint.
        FlipAnimation flipAnim = new FlipAnimation(0, 90, xCenter, yCenter, 0.0f, FlipAnimation.AXIS_X, true);
        flipAnim.setDuration(300);
        flipAnim.setListener(() -> onNotificationFlipMid(v, xCenter, yCenter, 0));
        v.startAnimation(flipAnim);

        AnalyticsTracker.track();
        AppPrefs.setNotificationPrompted(true);
        MobclickAgent.onEvent(ParallelApp.getInstance(), "main_enable_notification");
    }


    final public void onNotificationFlipMid(View v,float x,float y,float degree) {
        if(EmptyChecker.isNotNull(v)){
            v.clearAnimation();
            // The tip views are swapped while the card is edge-on. INVISIBLE keeps the old view's
            // layout space.
            View tipListView = findViewById(R.id.rl_tip_notification);
            View tipListViewAfter = findViewById(R.id.rl_tip_notification_enabled);
            tipListView.setVisibility(View.INVISIBLE);
            tipListViewAfter.setVisibility(View.VISIBLE);
            // Turning 270 to 360 degrees finishes the flip with the enabled-state tip facing
            // forward.
            FlipAnimation flipAnim = new FlipAnimation(270, 360, x, y, degree, FlipAnimation.AXIS_X, true);
            flipAnim.setDuration(300);
            flipAnim.setListener(() -> hideTipAfterDelay(v));
            v.startAnimation(flipAnim);
        }
    }

    final public void hideTipAfterDelay(final View v) {
        v.clearAnimation();
        // A background thread waits 3 s and then posts the slide-out to the UI thread. Any
        // exception, including one from getActivity returning null, is swallowed and the slide-out
        // is skipped.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(3000);
                    getActivity().runOnUiThread(() -> animateOut(v));
                } catch (Exception e) {
                }
            }

            private void animateOut(final View v) {
                // Slides the card right by its own width over 300 ms.
                TranslateAnimation anim = new TranslateAnimation(0, v.getWidth(), 0, 0);
                anim.setDuration(300);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // GONE rather than INVISIBLE, so the space it occupied collapses.
                        v.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                v.setAnimation(anim);
                v.startAnimation(anim);
            }
        }.start();
    }

    /**
     * Linear search by package name. Returns -1 when no item matches, for example when the model's
     * package is not in the grid.
     */
    public int getPosForModel(CloneModel model) {
        int pos = 0;
        for ( CloneModel m : gridAdapter.items) {
            if (m.getPackageName().equals(model.getPackageName())) {
                return pos;
            }
            pos++;
        }
        return -1;
    }

    /**
     * Increments the badge count of the first item with this package, persists it and refreshes
     * the grid. Does nothing if no item matches.
     */
    protected void dealRed(String pkg) {
        for (CloneModel m : gridAdapter.items) {
            if (m.getPackageName().equals(pkg)) {
                m.setNotificationCount(m.getNotificationCount() + 1);
                CloneModelRepository.update(ParallelApp.getInstance(), m);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * True while fewer install callbacks have arrived than the manager reports installed.
     */
    public boolean isInstalled() {
        return isAddGsmSize <mCloneManager.getInstalledCount();
    }

    @Override
    public void initView() {

    }

    /**
     * Empty hooks here. The popup listener and dealRed call them.
     */
    protected void showDeleteDialog(int pos){

    }
    protected void notifyDataSetChanged() {
    }

    protected void createShortCut(int id) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager may be null if initData never ran.
        if (EmptyChecker.isNotNull(mCloneManager)) {
            mCloneManager.unregisterListener(this);
        }
        PopupDismisser.dismissSafely(mainSelectPopupWindow);
        PopupDismisser.dismissSafely(tipPopupWindow);
        if (EmptyChecker.isNotNull(addQuickDialog)) {
            if (addQuickDialog.isShowing()) {
                addQuickDialog.dismiss();
            }
            // Nulled so a later showAddQuick builds a fresh dialog.
            addQuickDialog = null;
        }
    }

    public void showTipPopup(View anchor, String msg, int level) {
        // Created lazily and reused. The dismissal listener is set only at creation.
        if (EmptyChecker.isNull(tipPopupWindow)) {
            tipPopupWindow = new TipPopup(getActivity());
            tipPopupWindow.setListener(this::onTipDismissed);
        }
        tipPopupWindow.show(anchor, msg, level);
    }

    public final void onTipDismissed() {
        // Dismissal is forwarded only when the host is a MainCoreActivity.
        if (getActivity() instanceof MainCoreActivity) {
            ((MainCoreActivity) getActivity()).hideTip();
        }
    }
    protected void onGridItemMoreClick(final int position, View anchor) {
        // The popup is built once, but its listener is replaced on every call so the callbacks use
        // the current position.
        if (EmptyChecker.isNull(mainSelectPopupWindow)) {
            mainSelectPopupWindow = new MainSelectPopup(getContext(), getPopupHeight(), getPopupViewHeight());
        }
        mainSelectPopupWindow.setListener(new MainSelectPopup.Listener() {

            @Override
            public void onAddShortcut() {
                Toast.makeText(getContext(), R.string.toast_shortcut_added, Toast.LENGTH_SHORT).show();
                createShortCut(position);
            }

            @Override
            public void onDelete() {
                showDeleteDialog(position);
            }

        });
        // The package stays empty when the adapter is null or the position is past its last item.
        String pkg = "";
        if (gridAdapter != null && position < gridAdapter.getCount()) {
            pkg = ((CloneModel) gridAdapter.getItem(position)).getPackageName();
        }
        mainSelectPopupWindow.show(anchor, pkg);
    }

    protected int getPopupViewHeight() {
        // Converts 60 dp to pixels, for example 180 px at density 3.0.
        return ResourceUtils.dpToPx(ParallelApp.getInstance(), 60);
    }

    protected int getPopupHeight() {
        return ResourceUtils.dpToPx(ParallelApp.getInstance(), 55);
    }

    protected int getPopupWidth() {
        // One third of the screen width, for example 360 px on a 1080 px screen.
        return DeviceInfo.getScreenWidth() / 3;
    }

}
