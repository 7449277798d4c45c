/*
 * Opens the boost screen or the lock settings from a tools screen, logging an analytics event for
 * each. With a lock enabled, lock settings open only after the password screen returns RESULT_OK
 * under REQUEST_UNLOCK_SETTINGS.
 */
package com.telmeno.domultiple.components.ui.core;

import android.app.Activity;
import android.content.Intent;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.apps.BoostAppActivity;
import com.telmeno.domultiple.components.ui.base.BaseLazyFragment;
import com.telmeno.domultiple.components.ui.password.LockPasswordSettingActivity;
import com.telmeno.domultiple.components.ui.password.LockSettingsActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppPrefs;

public abstract class ToolsCoreFragment extends BaseLazyFragment {

	public void cleanCloneApp() {
		BoostAppActivity.goBoostApp(getActivity());
		MobclickAgent.onEvent(getContext(), "tools-boost");
	}

	public void goSettingPassword() {
		// Without an enabled lock there is no password to check, so settings open directly.
		if (AppPrefs.isLockEnabled(getContext())) {
			startActivityForResult(LockPasswordSettingActivity.newIntent(getContext(), false,
					getString(R.string.lock_settings_title)), MainCoreActivity.REQUEST_UNLOCK_SETTINGS);
		} else {
			LockSettingsActivity.start(getActivity(), "setting");
		}
		// Logged on both branches, before any password result arrives.
		MobclickAgent.onEvent(getContext(), "tools-settings_password");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled password screen or any other request code leaves settings closed.
		if (requestCode == MainCoreActivity.REQUEST_UNLOCK_SETTINGS && resultCode == Activity.RESULT_OK) {
			LockSettingsActivity.start(getActivity(), "setting");
		}
	}
}
