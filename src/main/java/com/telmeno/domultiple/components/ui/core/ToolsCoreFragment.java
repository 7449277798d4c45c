package com.telmeno.domultiple.components.ui.core;

import android.app.Activity;
import android.content.Intent;

import com.telmeno.domultiple.components.ui.apps.BoostAppActivity;
import com.telmeno.domultiple.components.ui.base.BaseLazyFragment;
import com.telmeno.domultiple.components.ui.password.LockSettingsActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class ToolsCoreFragment extends BaseLazyFragment {

	protected void cleanCloneApp() {
		BoostAppActivity.goBoostApp(getActivity());
		MobclickAgent.onEvent(getContext(), "tools-boost");
	}

	protected void goSettingPassword() {
		LockSettingsActivity.start(getActivity(), "setting");
		MobclickAgent.onEvent(getContext(), "tools-settings_password");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == MainCoreActivity.REQUEST_UNLOCK_SETTINGS && resultCode == Activity.RESULT_OK) {
			LockSettingsActivity.start(getActivity(), "setting");
		}
	}
}
