package com.google.android.gms.charger.mgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.google.android.gms.charger.ui.DefenderActivity;

import unnamed.AdManager;
import unnamed.BatteryReceiverUtil.BatteryStatus;
import unnamed.ChargerBootstrap;
import unnamed.ChargerConfig;
import unnamed.ChargerConfigInfo;
import unnamed.ChargerEventLogger;
import unnamed.ChargerRules;
import unnamed.ChargerSystem;
import unnamed.DateUtil;
import unnamed.Logger;
import unnamed.LoggerFactory;
import unnamed.RunningAppUtil;

/** Opens the defender (a cached ad over the screen) when the screen goes off and nothing else opened. */
public class DefenderLogic implements ChargerMgr.Listener {
	static final Logger log = LoggerFactory.getLogger("DefenderLogic");

	final Context context;

	boolean screenOffHandled = false;

	public DefenderLogic(Context context) {
		this.context = context;
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("charger_status", Context.MODE_PRIVATE);
	}

	@Override
	public boolean onScreenOff(boolean handledBefore, ChargerConfig config, ChargerConfigInfo configInfo) {
		screenOffHandled = !handledBefore && checkStartDefender("screen_off", config, configInfo);
		return screenOffHandled;
	}

	@Override
	public boolean onScreenOn(boolean handledBefore, ChargerConfig config, ChargerConfigInfo configInfo) {
		if (handledBefore || !screenOffHandled || DefenderActivity.instance() == null) {
			return false;
		}
		DefenderActivity.relaunch(context, "screen_on", config.getSlotId(), config, configInfo);
		return true;
	}

	boolean checkStartDefender(String chance, ChargerConfig config, ChargerConfigInfo configInfo) {
		String slotId = config != null ? config.getSlotId() : null;
		ChargerEventLogger.logDefenderCheckStart(chance, configInfo);
		if (ChargerSystem.isScreenOn(context)) {
			ChargerEventLogger.logDefenderCheckFailScreenOn(chance, configInfo);
			return false;
		}
		if (ChargerSystem.getCallState(context) != TelephonyManager.CALL_STATE_IDLE) {
			ChargerEventLogger.logDefenderCheckFailCalling(chance, configInfo);
			return false;
		}
		if (!ChargerRules.ResourceRules.isFunctionOpen(configInfo)) {
			ChargerEventLogger.logDefenderCheckFailFuncClosed(chance, configInfo);
			return false;
		}
		if (!ChargerRules.ResourceRules.hasConfig(configInfo)) {
			ChargerEventLogger.logDefenderCheckFailNoConfig(chance, configInfo);
			return false;
		}
		long interval = ChargerRules.ResourceRules.getShowInterval(configInfo);
		long lastTime = getPrefs(context).getLong("last_time_show_defender", 0);
		if (System.currentTimeMillis() - lastTime < interval) {
			ChargerEventLogger.logDefenderCheckFailIntervalLimit(chance, interval, lastTime, configInfo);
			return false;
		}
		int limit = ChargerRules.ResourceRules.getDailyShowLimit(configInfo);
		int count = getDailyShowCount(context);
		if (count >= limit) {
			ChargerEventLogger.logDefenderCheckFailCountLimit(chance, limit, count, configInfo);
			return false;
		}
		if (!ChargerRules.isTimeInPeriod(System.currentTimeMillis(), ChargerRules.ResourceRules.getTimePeriod(configInfo))) {
			ChargerEventLogger.logDefenderCheckFailTimePeriodLimit(chance, configInfo);
			return false;
		}
		if (ChargerBootstrap.isBlocked(context)) {
			ChargerEventLogger.logDefenderCheckFailLocationDisabled(chance, configInfo);
			return false;
		}
		if (!ChargerSystem.isNetworkAvailable(context)) {
			ChargerEventLogger.logDefenderCheckFailNoNetwork(chance, configInfo);
			return false;
		}
		String priorPackage = RunningAppUtil.getPriorRunningPackageName(context, configInfo.getPackagePriority());
		if (!context.getPackageName().equals(priorPackage)) {
			ChargerEventLogger.logDefenderCheckFailPriorPkg(chance, priorPackage, configInfo);
			return false;
		}
		if (!AdManager.getInstance().isCached(slotId)) {
			ChargerEventLogger.logDefenderCheckFailNoAdCached(chance, slotId, configInfo);
			return false;
		}
		if (log.isDebugEnabled()) {
			log.debug("checkStartDefender start chance:" + chance);
		}
		DefenderActivity.start(context, chance, slotId, config, configInfo);
		return true;
	}

	private static int getDailyShowCount(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return DateUtil.getToday().equals(prefs.getString("daily_show_defender_date", null))
				? prefs.getInt("daily_show_defender_count", 0) : 0;
	}

	/** Records a shown defender; returns today's count. */
	public static int recordDefenderShown(Context context) {
		int count = getDailyShowCount(context) + 1;
		getPrefs(context).edit().putLong("last_time_show_defender", System.currentTimeMillis())
				.putString("daily_show_defender_date", DateUtil.getToday())
				.putInt("daily_show_defender_count", count).apply();
		return count;
	}

	@Override
	public boolean onCallState(boolean handledBefore, ChargerConfig config, ChargerConfigInfo configInfo, String state) {
		return false;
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
