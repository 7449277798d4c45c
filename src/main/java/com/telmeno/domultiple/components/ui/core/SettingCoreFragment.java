/*
 * Holds the actions behind the settings tab; most open another screen and log an analytics event.
 * settingNotification flips the stored notification preference, redraws the switch and starts or
 * stops NotificationHelper, but only after the permission check passes. The rating, share and
 * 64-bit install actions hand off to ShortcutHelper.
 */
package com.telmeno.domultiple.components.ui.core;

import android.content.Intent;
import android.widget.Toast;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.apps.NotificationActivity;
import com.telmeno.domultiple.components.ui.apps.SpaceStorageActivity;
import com.telmeno.domultiple.components.ui.apps.SpeedModeActivity;
import com.telmeno.domultiple.components.ui.apps.TaskManagerActivity;
import com.telmeno.domultiple.components.ui.apps.WhiteListActivity;
import com.telmeno.domultiple.components.ui.base.BaseLazyFragment;
import com.telmeno.domultiple.components.ui.setting.AboutActivity;
import com.telmeno.domultiple.components.ui.setting.FaqActivity;
import com.telmeno.domultiple.components.ui.setting.FeedbackActivity;
import com.telmeno.domultiple.components.ui.setting.OpenFunngActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppPrefs;
import unnamed.NotificationHelper;
import unnamed.PermissionHelper;
import unnamed.ShortcutHelper;
import unnamed.StatsReporter;

public abstract class SettingCoreFragment extends BaseLazyFragment {
	/**
	 * Source tag sent with the rate event.
	 */
	private static final String RATE_FROM_MENU = "menu";
	/**
	 * Set true when the user turns notifications on here; nothing in this class resets it.
	 */
	public static boolean isSettingOpenNotification = false;
	public void settingNotification() {
		// Without the permission it only makes the request and returns, leaving the preference
		// unchanged, so the user must tap again after granting it.
		if (!PermissionHelper.isGranted(ParallelApp.getInstance())) {
			PermissionHelper.requestPermission();
			return;
		}
		// The switch image and the start/stop branch read the preference back after the flip, so
		// both follow the new state.
		AppPrefs.setNotificationOn(!AppPrefs.isNotificationOn());
		findViewById(R.id.iv_open_navigation).setBackgroundResource(AppPrefs.isNotificationOn() ? R.drawable.switch_on : R.drawable.switch_off);
		if (!AppPrefs.isNotificationOn()) {
			MobclickAgent.onEvent(ParallelApp.getInstance(), "setting_close_notification");
			NotificationHelper.stop();
		}else{
			isSettingOpenNotification = true;
			MobclickAgent.onEvent(ParallelApp.getInstance(), "setting_enable_notification");
			NotificationHelper.start();
		}
	}
	/**
	 * The shortcut is marked as created before the request, and the toast appears whatever the
	 * helper does.
	 */
	public void createBoostShortcut() {
		AppPrefs.markBoostShortcutCreated();
		ShortcutHelper.createBoostShortcut(getContext());
		Toast.makeText(getContext(), R.string.toast_shortcut_added, Toast.LENGTH_SHORT).show();
		MobclickAgent.onEvent(getContext(), "settings-create_boost");
	}


	public void goAbout() {
		startActivity(new Intent(getContext(), AboutActivity.class));
	}

	public void rateFiveStars() {
		// The rate time and rated flag are stored before the store page opens for this app's own
		// package.
		AppPrefs.recordRateTime(getActivity());
		AppPrefs.setRated(true);
		ShortcutHelper.openStorePage(getActivity(), getActivity().getPackageName());
		StatsReporter.reportInstallEvent("love_rate", RATE_FROM_MENU);
		MobclickAgent.onEvent(getContext(), "settings-rate_five_stars");
	}

	public void shareFriend() {
		ShortcutHelper.shareApp(getActivity());
		MobclickAgent.onEvent(getContext(), "settings-share_friend");
	}

	public void goFeedback() {
		startActivity(new Intent(getActivity(), FeedbackActivity.class));
		MobclickAgent.onEvent(getContext(), "settings-feed_back");
	}

	public void goNotification() {
		startActivity(new Intent(getActivity(), NotificationActivity.class));
		MobclickAgent.onEvent(getContext(), "settings-notification");
	}

	public void goFaq() {
		startActivity(new Intent(getActivity(), FaqActivity.class));
	}

	public void goSpeedMode() {
		startActivity(new Intent(getActivity(), SpeedModeActivity.class));
		MobclickAgent.onEvent(getContext(), "settings-speed_mode");
	}

	public void goWhiteList() {
		startActivity(new Intent(getActivity(), WhiteListActivity.class));
		MobclickAgent.onEvent(getContext(), "settings-white_list");
	}

	public void goInstall64Bit() {
		// Opens the store page for the package name that ParallelApp returns for the 64-bit build.
		MobclickAgent.onEvent(ParallelApp.getInstance(), "setting-install_64_bit");
		ShortcutHelper.openStorePage(getActivity(), ParallelApp.getInstance().getArm64PackageName());
	}
	public void goTaskManager() {
		startActivity(new Intent(getActivity(), TaskManagerActivity.class));
		MobclickAgent.onEvent(getContext(), "settings-task_manager");
	}
	public void goSpaceStroage() {
		startActivity(new Intent(getActivity(), SpaceStorageActivity.class));
		MobclickAgent.onEvent(getContext(), "settings-space_storage");
	}

	/**
	 * Unlike most actions here, goAbout, goFaq and this one log no analytics event.
	 */
	public void openFunng() {
		startActivity(new Intent(getActivity(), OpenFunngActivity.class));
	}

}
