/*
 * Runs the app's main screen, with three bottom tabs bound to a ViewPager that MainAdapter fills;
 * each tab switch swaps the tab icon between its selected and normal drawable and logs an
 * analytics event. onCreate builds the views, may load a full-screen ad, and registers a receiver
 * for system-dialog-close broadcasts. It also starts a config fetch when the last one is over six
 * hours old, and posts the update dialog when the launching intent asks for it. A notification
 * listener, registered in onStart and removed in onDestroy, puts a red dot on the first tab and
 * forwards package names to the home fragment. Back presses can be held back to show a rating
 * dialog driven by remote config values.
 */
package com.telmeno.domultiple.components.ui.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elrozo.virtual.client.notification.IAppNotificationListener;
import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.AppLoadingActivity;
import com.telmeno.domultiple.components.ui.EmptyActivity;
import com.telmeno.domultiple.components.receiver.HomeReceiver;
import com.telmeno.domultiple.components.ui.base.BaseActivity;
import com.telmeno.domultiple.components.ui.core.adapter.MainAdapter;
import com.telmeno.domultiple.components.ui.fragment.SettingFragment;
import com.telmeno.domultiple.components.ui.fragment.ToolsFragment;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

import unnamed.LoadedInterstitial;
import unnamed.AdError;
import unnamed.AdListener;
import unnamed.LoadedAd;
import unnamed.AdManager;
import unnamed.AdRequest;
import unnamed.AppPrefs;
import unnamed.RateDialogHelper;
import unnamed.NotificationHelper;
import unnamed.RemoteConfig;
import unnamed.RemoteConfigFetcher;
import unnamed.ResourceUtils;
import unnamed.ShortcutHelper;
import unnamed.LauncherShortcutHelper;
import unnamed.StatsReporter;
import unnamed.EmptyChecker;
import unnamed.IntentHelper;
import unnamed.DebugLog;

public class MainCoreActivity extends BaseActivity implements View.OnClickListener{

	public static boolean hasPasswordOpen;
	/**
	 * Intent extra key that both enter overloads write and onCreate reads to decide whether to
	 * post the update dialog.
	 */
	private static final String EXTRA_NEED_UPDATE = "extra_need_update";
	/**
	 * Remote config keys read in onBackPressed: the interval is in hours, the random value is
	 * compared with a roll from 0 to 99, and the gate value is only logged.
	 */
	private static final String QUIT_RATE_INTERVAL = "quit_rating_interval";
	private static final String QUIT_RATE_RANDOM = "quit_rating_random";
	private static final String QUIT_RATE_CLONED_APP_GATE = "quit_rating_cloned_app_gate";
	private static final int HOME = 0;
	private static final int TOOL = 1;
	private static final int SETTING = 2;
	private int type = -1;
	Context mContext;
	private HomeReceiver receiver;
	/**
	 * True while the notification listener is not registered; onStart and onDestroy flip it so
	 * that registration and removal each happen at most once, even when onStart runs several
	 * times.
	 */
	private boolean isAddNotification = true;
	/**
	 * In onDestroy, NotificationHelper.start runs only while this is true and notifications are
	 * switched on; the flag is then cleared.
	 */
	private boolean isFirstGoHome = true;
	private Handler mMainHandler;

	TabLayout tlBottom;
	private ViewPager vpContent;
	MainAdapter mainAdapter;

	/**
	 * Resolves the main screen by name through IntentHelper and passes the update flag along.
	 */
	public static void enter(Activity activity, boolean needUpdate) {
		Intent intent = IntentHelper.getActivityIntent(activity, "MainActivity");
		intent.putExtra(EXTRA_NEED_UPDATE, needUpdate);
		activity.startActivity(intent);
	}
	/**
	 * On a first entry it goes to the loading screen instead, and needUpdate is not passed on
	 * there.
	 */
	public static void enter(Activity activity, boolean needUpdate, boolean isFirstEnter, String pkgName) {
		if (isFirstEnter) {
			AppLoadingActivity.startAppStartActivity(activity, isFirstEnter, pkgName);
		} else {
			Intent intent = IntentHelper.getActivityIntent(activity, "MainActivity");
			intent.putExtra(EXTRA_NEED_UPDATE, needUpdate);
			activity.startActivity(intent);
		}
	}
	protected static final int REQUEST_UNLOCK_SETTINGS = 100;

	@Override
	public boolean useCustomTitleBar() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mContext = this;
		// initView must run before anything reads tlBottom or mainAdapter, including the
		// notification listener and changeFragment.
		initView();
		initData();
		// The Handler is created on the main thread, so the delayed update dialog runs on the UI
		// thread.
		mMainHandler = new Handler();
		receiver = new HomeReceiver();
		// Paired with unregisterReceiver in onDestroy; the receiver field is what keeps the two
		// balanced.
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

		requestAppConfig();
        StatsReporter.doNothing();
		if (getIntent().getBooleanExtra(EXTRA_NEED_UPDATE, false)) {
			DebugLog.debug("need update");
			// The update dialog is shown about one second after creation, not at once.
			mMainHandler.postDelayed(this::runUpdateDialog, 1000);
		}

		changeFragment(HOME);
		ParallelApp.getInstance().syncNotificationApps();

		findViewById(R.id.rl_tip_bg).setOnClickListener(MainCoreActivity::onTipBgClick);
		MobclickAgent.onEvent(this, "go_main");
		// The tip logic runs only until the preference records the tip as shown.
		if (!AppPrefs.isTipShown(getApplication())) {
			showNotificationAnim(true);
		}
	}

	public final void runUpdateDialog() {
		showUpdateDialog();
	}

	/**
	 * Every branch leaves rl_tip_bg GONE. When the tip is due on SDK levels above 23, it also
	 * stores the tip as not dismissed, and adds the launcher shortcut only when anim is false (the
	 * hideTip path); the onCreate call passes true, so it never adds the shortcut.
	 */
	private void showNotificationAnim(boolean anim) {

		if (AppPrefs.shouldShowTip(this)) {
			if (Build.VERSION.SDK_INT > 23) {
				AppPrefs.setTipDismissed(this, false);
				findViewById(R.id.rl_tip_bg).setVisibility(View.GONE);
				if (!anim) {
					addShoutCut();
				}

			}else{
				findViewById(R.id.rl_tip_bg).setVisibility(View.GONE);
			}
		} else {
			findViewById(R.id.rl_tip_bg).setVisibility(View.GONE);
		}
	}

	/**
	 * The same listener instance must go to register and unregister; it holds a reference to this
	 * activity.
	 */
	private IAppNotificationListener iAppNotificationListener = new RedDotNotificationListener(this);

    @Override
    public void onStart() {
        super.onStart();
        if (isAddNotification) {
            isAddNotification = false;
            ParallelApp.getInstance().registerNotificationListener(iAppNotificationListener);
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EmptyChecker.isNotNull(receiver)) {
			unregisterReceiver(receiver);
			// Clearing the field stops a later pass from unregistering a receiver that was already
			// removed.
			receiver = null;
		}
        if (!isAddNotification) {
            isAddNotification = true;
            ParallelApp.getInstance().unregisterNotificationListener(iAppNotificationListener);
        }
		if (isFirstGoHome) {
			if (AppPrefs.isNotificationOn()) {
				isFirstGoHome = false;
				NotificationHelper.start();
			}
		}
	}

	/**
	 * The loop dereferences tabs 0 to 2, so MainAdapter must supply at least three pages, and
	 * view_common_item must contain vw_red_dot and iv_tip for initTabBg.
	 */
	private void initView() {
		llTipNotification = findViewById(R.id.ll_tip_notification);
		tlBottom = (TabLayout) findViewById(R.id.tl_bottom);
		vpContent = (ViewPager) findViewById(R.id.vp_content);
		mainAdapter = new MainAdapter(getSupportFragmentManager(), this);
		vpContent.setAdapter(mainAdapter);
		tlBottom.setupWithViewPager(vpContent);
		for (int i = 0; i < 3; i++) {
			TabLayout.Tab tabAt = tlBottom.getTabAt(i);
			tabAt.setCustomView(R.layout.view_common_item);
			// Tab 0 starts with the selected icon; all red dots start hidden.
			initTabBg(tabAt, View.GONE, i, i == 0);
		}
		tlBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Selecting a tab hides its red dot, which clears the dot the notification
				// listener sets on tab 0.
				initTabBg(tab, View.GONE, tab.getPosition(), true);
				vpContent.setCurrentItem(tab.getPosition());
				switch (tab.getPosition()) {
					case 0:
						MobclickAgent.onEvent(getBaseContext(), "main-go_clone_list");
						break;
					case 1:
						MobclickAgent.onEvent(getBaseContext(), "main-go_tools");
						break;
					case 2:
						MobclickAgent.onEvent(getBaseContext(), "main-go_settings");
						break;
					default:
						break;
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				initTabBg(tab, View.GONE, tab.getPosition(), false);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}


	private void initData() {
		loadAd();
	}

	public Fragment getMainFragment() {
		return null;
	}

	/**
	 * Each call returns a new fragment instance.
	 */
	public Fragment getToolsFragment() {
		return new ToolsFragment();
	}

	public Fragment getSettingFragment() {
		return new SettingFragment();
	}

	/**
	 * The "is_first_time_open_new" flag defaults to true and is cleared before the shortcut
	 * request, so the shortcut is requested only once per set of stored preferences.
	 */
	protected void addShoutCut() {
		if (AppPrefs.getBoolean(this, "is_first_time_open_new", true)) {
			AppPrefs.putBoolean(this, "is_first_time_open_new", false);
			LauncherShortcutHelper.addShortcutAsync(this, getString(R.string.app_name),
					R.mipmap.ic_launcher, EmptyActivity.class);

		}
	}

	private void requestAppConfig() {
		// A missing value reads as 0, so the elapsed time is always past the six-hour mark and the
		// fetch runs.
		long lastRequestTime = AppPrefs.getLong(this, "last_request_config_time", 0L);
		// request config every 6 hours
		if (System.currentTimeMillis() - lastRequestTime > 21600000L) {
			// The fetch runs on a plain new thread so it stays off the main thread.
			new Thread(this::fetchConfigInBackground).start();
		}
	}

	public final void fetchConfigInBackground() {
		// The config id is the string resource with the suffix "18" appended; the application
		// instance serves as the context.
		String fullConfigId = getResources().getString(R.string.config_app_full) + "18";
		RemoteConfigFetcher.fetchRemoteConfig(ParallelApp.getInstance(), fullConfigId);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Reports startup completion to ParallelApp on each resume while the pending flag is set.
		if (AppPrefs.isStartupPending()) {
			ParallelApp.getInstance().onStartupComplete();
		}
	}

	private void loadAd() {
		// A full-screen ad is requested only for installs that are not new and whose full-screen
		// interval is due.
		if (!ShortcutHelper.isNewInstall(this)) {
			if (ShortcutHelper.isStartFullScreenDue(this)) {
				loadFullAd("40006");
			}
		}
	}

	/**
	 * Builds a full-screen request that is not preloaded. An interstitial is shown as soon as it
	 * loads, and its show time is stored through ShortcutHelper. Errors and non-interstitial loads
	 * are ignored.
	 */
	private void loadFullAd(String placement) {
		AdRequest adRequest = new AdRequest.Builder(this, placement)
				.setPreload(false)
				.setFullScreen(true)
				.build();
		AdManager.getInstance().loadAd(this, adRequest, new AdListener() {
			@Override
			public void onInterstitialAdLoaded(LoadedInterstitial interstitial) {
				interstitial.show();
				ShortcutHelper.setStartFullScreenTime(mContext, System.currentTimeMillis());
			}

			@Override
			public void onAdError(AdError error) {

			}

			@Override
			public void onAdLoaded(LoadedAd ad) {
			}
		});
	}

	@Override
	public void onBackPressed() {
		boolean forbidden = false;
		if (!AppPrefs.isRateDisabled()) {
			DebugLog.debug("Quit Rate config:" + RemoteConfig.getConfigValue(QUIT_RATE_INTERVAL)
					+ " , " + RemoteConfig.getConfigValue(QUIT_RATE_RANDOM)
					+ " , gate " + RemoteConfig.getConfigValue(QUIT_RATE_CLONED_APP_GATE));

			long rateInterval = RemoteConfig.getConfigValue(QUIT_RATE_INTERVAL) * 60L * 60L * 1000L;
			long lastQuitRate = AppPrefs.getLastRateTime(this);
			if (AppPrefs.getRateState() != -1) {
				boolean show;
				int randomVal = new Random().nextInt(100);
				show = AppPrefs.getRateState() == 1 || randomVal < RemoteConfig.getConfigValue(QUIT_RATE_RANDOM);
				if (show) {
					// out of interval
					if (System.currentTimeMillis() - lastQuitRate > rateInterval) {
						RateDialogHelper.showRateDialog("quit", null);
						forbidden = true;
					}
				}
			}
		}

		if (!forbidden) {
			super.onBackPressed();
		}
	}


	@Override
	public void onClick(View v) {
		showBottomSelect();
	}

	private void changeFragment(int position) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public static void onTipBgClick(View v) {

	}

	private void showBottomSelect() {

	}

	/**
	 * Public entry that hides the tip overlay and, when the tip is still due on newer SDK levels,
	 * adds the launcher shortcut.
	 */
	public void hideTip() {
		showNotificationAnim(false);
	}

	/**
	 * Sets the red-dot visibility and picks the tab icon from the position and the selected state;
	 * a position outside 0 to 2 changes only the dot. Returns the same tab.
	 */
	final TabLayout.Tab initTabBg(TabLayout.Tab tabItem, int visiable, int position, boolean isSelected) {
		tabItem.getCustomView().findViewById(R.id.vw_red_dot).setVisibility(visiable);
		ImageView imageView = (ImageView) tabItem.getCustomView().findViewById(R.id.iv_tip);
		switch (position) {
			case 0:
				imageView.setImageResource(isSelected ? R.drawable.icon_home_nonbing_selected :
						R.drawable.icon_home_nonbing_normal);
				break;
			case 1:
				imageView.setImageResource(isSelected ? R.drawable.icon_home_tools_seleced :
						R.drawable.icon_home_tools_normal);
				break;
			case 2:
				imageView.setImageResource(isSelected ? R.drawable.icon_home_settings_selected :
						R.drawable.icon_home_settings_normal);
				break;
			default:
				break;
		}
		return tabItem;
	}
	private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
	private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
	/**
	 * Offset in dp that showFirstCloneApp subtracts from the top margin; it is a public, mutable
	 * static.
	 */
	public static int CENTER_TIP_FIRST = 6;
	private View llTipNotification;

	/**
	 * Places the icon tip below the given point. With height 300, a 72 px status bar and 9 dp = 27
	 * px at density 3, topMargin = 300 - 72 + 27 = 255. It then hides the add button and shows the
	 * overlay.
	 */
	public void showHasCloneApp(int width, int height, Drawable appIcon) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.fl_app_icon_tip).getLayoutParams();
		params.topMargin = height - getStatusHeight() + ResourceUtils.dpToPx(this, 9);
		params.leftMargin = width + ResourceUtils.dpToPx(this, 1.5f);
		((ImageView)findViewById(R.id.app_icon_tip)).setImageDrawable(appIcon);
		findViewById(R.id.btn_add_tip).setVisibility(View.GONE);
		findViewById(R.id.rl_tip_bg).setVisibility(View.VISIBLE);
	}

    /**
     * With height 300, a 72 px status bar and CENTER_TIP_FIRST 6 dp = 18 px, topMargin = 300 - 72
     * - 18 = 210. The app-icon tip is hidden.
     */
    public void showFirstCloneApp(int height) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.btn_add_tip).getLayoutParams();
        params.topMargin = height - getStatusHeight() - ResourceUtils.dpToPx(this, CENTER_TIP_FIRST);
        findViewById(R.id.rl_tip_bg).setVisibility(View.VISIBLE);
		findViewById(R.id.fl_app_icon_tip).setVisibility(View.GONE);
    }
	private int getStatusHeight() {
		int statusBarHeight = 0;
		//获取status_bar_height资源的ID
		int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
		// The height stays 0 when the platform dimen is not found.
		if (resourceId > 0) {
			//根据资源ID获取响应的尺寸值
			statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
		}
		return statusBarHeight;
	}


	@TargetApi(Build.VERSION_CODES.KITKAT)
	public boolean isNotificationEnabled(Context context) {
		AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		ApplicationInfo appInfo = context.getApplicationInfo();
		String pkg = context.getApplicationContext().getPackageName();
		int uid = appInfo.uid;
		try {
			Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
			Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW,
					Integer.TYPE, Integer.TYPE, String.class);
			Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
			// The field is static, so the object passed to get is ignored.
			int value = (Integer) opPostNotificationValue.get(Integer.class);
			return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

		} catch (Exception e) {
			return false;

		}

	}

        /**
         * Opens the general system Settings screen, not a page for this app.
         */
        protected void requestPermission() {
                if (Build.VERSION.SDK_INT >= 1) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
						startActivity(intent);
				}else if (Build.VERSION.SDK_INT>=21){
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					startActivity(intent);
                }
        }

    /**
     * Binder callbacks can arrive off the main thread, so the tab change is posted through
     * runOnUiThread.
     */
    static class RedDotNotificationListener extends IAppNotificationListener.Stub {
        final MainCoreActivity mainActivity;

       RedDotNotificationListener(MainCoreActivity activity) {
           super();
           mainActivity = activity;
        }

        /**
         * The tab-count check keeps getTabAt(0) from returning null. Only a mainFragment that is a
         * HomeCoreFragment receives the package through dealRed.
         */
        @Override
        public void hasRedNotification(String pkg) throws RemoteException {
            // first tab is not the selected one
            if (mainActivity.tlBottom != null && mainActivity.tlBottom.getSelectedTabPosition() != 0 && mainActivity.tlBottom.getTabCount() > 0)
                mainActivity.runOnUiThread(() -> resetFirstTabBgFor(this));
            if (mainActivity.mainAdapter != null && mainActivity.mainAdapter.mainFragment != null) {
                if (mainActivity.mainAdapter.mainFragment instanceof HomeCoreFragment)
                    ((HomeCoreFragment) mainActivity.mainAdapter.mainFragment).dealRed(pkg);
            }

        }

        private void resetFirstTabBg() {

            // Shows the dot on tab 0 and draws it with the unselected icon.
            mainActivity.initTabBg(mainActivity.tlBottom.getTabAt(0), View.VISIBLE, 0, false);
        }

        // Entry point for the task posted to the UI thread.
        public static void resetFirstTabBgFor(RedDotNotificationListener listener) {
            listener.resetFirstTabBg();
        }


    }
}
