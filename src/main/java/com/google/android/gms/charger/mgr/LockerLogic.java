package com.google.android.gms.charger.mgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.google.android.gms.charger.ui.BaseActivity;
import com.google.android.gms.charger.ui.LockerActivity;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

import unnamed.AdManager;
import unnamed.BatteryReceiverUtil.BatteryStatus;
import unnamed.ChargerConfig;
import unnamed.ChargerConfigInfo;
import unnamed.ChargerEventLogger;
import unnamed.ChargerRules;
import unnamed.ChargerSystem;
import unnamed.DateUtil;
import unnamed.Logger;
import unnamed.LoggerFactory;
import unnamed.RunningAppUtil;

/** Opens the lock screen when the screen goes off and nothing before it opened a screen. */
public class LockerLogic implements ChargerMgr.Listener {
	static final Logger log = LoggerFactory.getLogger("LockerLogic");

	final Context context;

	boolean screenOffHandled = false;

	public LockerLogic(Context context) {
		this.context = context;
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("charger_status", Context.MODE_PRIVATE);
	}

	@Override
	public boolean onScreenOff(boolean handledBefore, ChargerConfig config, ChargerConfigInfo configInfo) {
		screenOffHandled = !handledBefore && checkStartLocker("screen_off", config, configInfo);
		return screenOffHandled;
	}

	@Override
	public boolean onScreenOn(boolean handledBefore, ChargerConfig config, ChargerConfigInfo configInfo) {
		if (handledBefore || !screenOffHandled || LockerActivity.instance() == null) {
			return false;
		}
		LockerActivity.relaunch(context, "screen_on", config.getConfigId(), config, configInfo);
		return true;
	}

	@Override
	public boolean onCallState(boolean handledBefore, ChargerConfig config, ChargerConfigInfo configInfo, String state) {
		if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) || TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
			BaseActivity.dismiss(LockerActivity.instance());
		}
		return false;
	}

	boolean checkStartLocker(String chance, ChargerConfig config, ChargerConfigInfo configInfo) {
		String slotId = config != null ? config.getConfigId() : null;
		ChargerEventLogger.logLockerCheckStart(chance, configInfo);
		if (ChargerSystem.getCallState(context) != TelephonyManager.CALL_STATE_IDLE) {
			ChargerEventLogger.logLockerCheckFailCalling(chance, configInfo);
			return false;
		}
		if (!ChargerRules.ForceLockerRules.isFunctionOpen(configInfo)) {
			ChargerEventLogger.logLockerCheckFailFuncClosed(chance, configInfo);
			return false;
		}
		if (!ChargerRules.ForceLockerRules.isLockerEnabled(config)) {
			ChargerEventLogger.logLockerCheckFailLockerClosed(chance, false, configInfo);
			return false;
		}
		if (!ChargerRules.ForceLockerRules.hasConfig(configInfo)) {
			ChargerEventLogger.logLockerCheckFailNoConfig(chance, configInfo);
			return false;
		}
		int limit = ChargerRules.ForceLockerRules.getDailyShowLimit(configInfo);
		int count = getDailyShowCount(context);
		if (count >= limit) {
			ChargerEventLogger.logLockerCheckFailCountLimit(chance, limit, count, configInfo);
			return false;
		}
		if (!ChargerSystem.isNetworkAvailable(context)) {
			ChargerEventLogger.logLockerCheckFailNoNetwork(chance, configInfo);
			return false;
		}
		long interval = ChargerRules.ForceLockerRules.getShowInterval(configInfo);
		long lastTime = getPrefs(context).getLong("last_time_show_locker", 0);
		if (System.currentTimeMillis() - lastTime < interval) {
			ChargerEventLogger.logLockerCheckFailIntervalLimit(chance, interval, lastTime, configInfo);
			return false;
		}
		String priorPackage = RunningAppUtil.getPriorRunningPackageName(context, configInfo.getPackagePriority());
		if (!context.getPackageName().equals(priorPackage)) {
			ChargerEventLogger.logLockerCheckFailPriorPkg(chance, priorPackage, configInfo);
			return false;
		}
		AdNode ad = AdManager.getInstance().getCachedNode(context, slotId);
		boolean adOpen = ad != null && ad.open_status != null && ad.open_status;
		if (!ChargerRules.ForceLockerRules.isAdOptional(configInfo) && !adOpen) {
			ChargerEventLogger.logLockerCheckFailNoAdOpen(chance, slotId, configInfo);
			return false;
		}
		if (log.isDebugEnabled()) {
			log.debug("checkStartLocker start chance:" + chance);
		}
		recordShowLocker(context);
		LockerActivity.start(context, chance, slotId, config, configInfo);
		return true;
	}

	private static int getDailyShowCount(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return DateUtil.getToday().equals(prefs.getString("daily_show_locker_date", null))
				? prefs.getInt("daily_show_locker_count", 0) : 0;
	}

	private static void recordShowLocker(Context context) {
		int count = getDailyShowCount(context) + 1;
		getPrefs(context).edit().putLong("last_time_show_locker", System.currentTimeMillis())
				.putString("daily_show_locker_date", DateUtil.getToday())
				.putInt("daily_show_locker_count", count).apply();
	}

	@Override
	public void onConfigChanged(ChargerConfig config, ChargerConfigInfo configInfo) {
	}

	@Override
	public boolean onBatteryChanged(boolean handledBefore, ChargerConfig config, ChargerConfigInfo configInfo,
			BatteryStatus batteryStatus) {
		return false;
	}

	@Override
	public boolean onBatteryLow(boolean handledBefore, ChargerConfig config, ChargerConfigInfo configInfo,
			BatteryStatus batteryStatus) {
		return false;
	}

	@Override
	public boolean onUserPresent(boolean handledBefore, ChargerConfig config, ChargerConfigInfo configInfo) {
		return false;
	}

	@Override
	public boolean onBatteryOkay(boolean handledBefore, ChargerConfig config, ChargerConfigInfo configInfo,
			BatteryStatus batteryStatus) {
		return false;
	}

	@Override
	public boolean onShowCharger(boolean handledBefore, ChargerConfig config, ChargerConfigInfo configInfo) {
		return false;
	}

	@Override
	public boolean onPowerConnected(boolean handledBefore, ChargerConfig config, ChargerConfigInfo configInfo,
			BatteryStatus batteryStatus) {
		return false;
	}

	@Override
	public boolean onPowerDisconnected(boolean handledBefore, ChargerConfig config, ChargerConfigInfo configInfo,
			BatteryStatus batteryStatus) {
		return false;
	}
}
