package com.google.android.gms.charger.mgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.google.android.gms.charger.ui.BaseActivity;
import com.google.android.gms.charger.ui.ChargerActivity;
import com.google.android.gms.charger.ui.LockerActivity;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

import unnamed.AdManager;
import unnamed.BatteryReceiverUtil.BatteryStatus;
import unnamed.ChargerConfig;
import unnamed.ChargerConfigInfo;
import unnamed.ChargerEventLogger;
import unnamed.ChargerRules;
import unnamed.ChargerSystem;
import unnamed.ConfigSerializer;
import unnamed.DateUtil;
import unnamed.Logger;
import unnamed.LoggerFactory;
import unnamed.RunningAppUtil;

/**
 * Listener that tries to show the charger screen. Each handler returns true only when it started
 * or relaunched the charger, which marks the event as handled for the listeners after it in
 * ChargerMgr.
 */
public class ChargerLogic implements ChargerMgr.Listener{
	static final Logger log = LoggerFactory.getLogger("ChargerLogic");
	
	final Context context;

	public ChargerLogic(Context context) {
		this.context = context;
	}

	/**
	 * Links one screen-off to the next screen-on. It is true only when onScreenOff itself started
	 * the charger.
	 */
	boolean screenOffHandled = false;

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("charger_status", Context.MODE_PRIVATE);
	}

	@Override
	public boolean onScreenOff(boolean handledBefore, ChargerConfig config,
			ChargerConfigInfo configInfo) {
		// Cleared first so the result of an earlier screen-off never carries over. It also stays
		// false when an earlier listener handled the event.
		screenOffHandled = false;
		if (handledBefore) {
			if (log.isDebugEnabled()) {
				log.debug("onScreenOff handled by other");
			}
			return false;
		}
		// 先强制关闭锁屏界面
		if (LockerActivity.getLockerActivity() != null && ChargerRules.ForceChargerRules.isFunctionOpen(configInfo) && ChargerRules.ForceChargerRules.isChargerEnabled(config)) {
			LockerActivity.getLockerActivity().dismiss();
		}

		// 尝试开启充电界面
		screenOffHandled = checkStartCharger("screen_off", true, config, configInfo);

		return screenOffHandled;
	}

	@Override
	public boolean onScreenOn(boolean handledBefore, ChargerConfig config,
			ChargerConfigInfo configInfo) {

		// Ignores handledBefore. The relaunch depends only on what this logic did at screen-off.
		if (!screenOffHandled) {
			return false;// 屏幕关时没做任何事，这里也不做任何事
		}

		// 关闭锁屏界面

		if (LockerActivity.getLockerActivity() != null && ChargerRules.ForceChargerRules.isFunctionOpen(configInfo) && ChargerRules.ForceChargerRules.isChargerEnabled(config)) {
			LockerActivity.getLockerActivity().dismiss();
		}

		// 重新拉起充电界面
		return relaunchCharger("screen_on", config.getConfigId(), config, configInfo);
	}

	@Override
	public boolean onCallState(boolean handledBefore, ChargerConfig config,
			ChargerConfigInfo configInfo, String state) {
		if (handledBefore) {
			return false;
		}

		// During a ringing or active call the charger is closed. The event still counts as
		// unhandled, so later listeners run. Any other state, such as idle, goes through the full
		// check.
		if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) || TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
			BaseActivity.dismiss(ChargerActivity.instance());
			return false;
		}

		return checkStartCharger("call_idle", true, config, configInfo);
	}

	@Override
	public boolean onBatteryOkay(boolean handledBefore, ChargerConfig config,
			ChargerConfigInfo configInfo, BatteryStatus batteryStatus) {
		if (handledBefore) {
			return false;
		}

		if (LockerActivity.getLockerActivity() != null && ChargerRules.ForceChargerRules.isFunctionOpen(configInfo) && ChargerRules.ForceChargerRules.isChargerEnabled(config)) {
			LockerActivity.getLockerActivity().dismiss();
		}

		return checkStartCharger("battery_okay", true, config, configInfo);
	}

	@Override
	public boolean onPowerConnected(boolean handledBefore, ChargerConfig config,
			ChargerConfigInfo configInfo, BatteryStatus batteryStatus) {
		if (handledBefore) {
			return false;
		}

		if (LockerActivity.getLockerActivity() != null && ChargerRules.ForceChargerRules.isFunctionOpen(configInfo) && ChargerRules.ForceChargerRules.isChargerEnabled(config)) {
			LockerActivity.getLockerActivity().dismiss();
		}

		// The plugged test is skipped for power events, so plug state at this moment does not
		// block the charger.
		return checkStartCharger("power_connected", false, config, configInfo);
	}

	@Override
	public boolean onPowerDisconnected(boolean handledBefore, ChargerConfig config,
			ChargerConfigInfo configInfo, BatteryStatus batteryStatus) {
		if (handledBefore) {
			return false;
		}

		if (LockerActivity.getLockerActivity() != null && ChargerRules.ForceChargerRules.isFunctionOpen(configInfo) && ChargerRules.ForceChargerRules.isChargerEnabled(config)) {
			LockerActivity.getLockerActivity().dismiss();
		}

		return checkStartCharger("power_disconnected", false, config, configInfo);
	}

	@Override
	public void onConfigChanged(ChargerConfig config, ChargerConfigInfo configInfo) {

	}

	@Override
	public boolean onShowCharger(boolean handledBefore,
			ChargerConfig config, ChargerConfigInfo configInfo) {

		String configId = config != null ? config.getConfigId() : null;
		// checkPlugged is false here, unlike the path through checkStartCharger.
		return showCharger("show_charger", configId, config, configInfo, false);
	}

	@Override
	public boolean onBatteryChanged(boolean handledBefore,
			ChargerConfig config, ChargerConfigInfo configInfo,
			BatteryStatus batteryStatus) {
		return false;
	}

	@Override
	public boolean onBatteryLow(boolean handledBefore, ChargerConfig config,
			ChargerConfigInfo configInfo, BatteryStatus batteryStatus) {
		return false;
	}

	@Override
	public boolean onUserPresent(boolean handledBefore, ChargerConfig config,
			ChargerConfigInfo configInfo) {
		return false;
	}
	
	/**
	 * Always returns true once the activity start is requested, whether or not the activity ends
	 * up showing.
	 */
	public boolean showCharger(String chance, String configId, final ChargerConfig config, ChargerConfigInfo configInfo, boolean checkPlugged) {
		if (log.isDebugEnabled()) {
			log.debug("showCharger start chance:" + chance);
		}
		
		ChargerActivity.start(context, chance, configId, config, configInfo, checkPlugged);
		
		return true;
	}
	
	public boolean relaunchCharger(String chance, String configId, final ChargerConfig config, ChargerConfigInfo configInfo) {
		if (log.isDebugEnabled()) {
			log.debug("relaunchCharger start chance:" + chance);
		}
		
		ChargerActivity.relaunch(context, chance, configId, config, configInfo);
		
		return true;
	}
	
	public static interface CheckCallback {
		boolean onFunctionClosed(ChargerConfig config, ChargerConfigInfo configInfo);
		boolean onChargerDisabled(ChargerConfig config, ChargerConfigInfo configInfo,
				boolean chargerEnabled);
		boolean onConfigMissing(ChargerConfig config, ChargerConfigInfo configInfo);
		boolean onDailyLimitReached(ChargerConfig config, ChargerConfigInfo configInfo,
				int dailyShowLimit, int dailyShowCount);
		boolean onNetworkUnavailable(ChargerConfig config, ChargerConfigInfo configInfo);
	}
	
	/**
	 * Checks run in this order and stop at the first failure: function open, charger enabled,
	 * config present, daily limit, network. On a failure the callback's result is returned, or
	 * false when callback is null. This method returns true only when every check passes, which
	 * also guarantees configInfo is non-null.
	 */
	public static boolean checkConditions(Context context, ChargerConfig config, ChargerConfigInfo configInfo, CheckCallback callback) {
		if (!ChargerRules.ForceChargerRules.isFunctionOpen(configInfo)) {
			if (callback != null) {
				return callback.onFunctionClosed(config, configInfo);
			} else {
				return false;
			}
		}

		boolean chargerEnabled = ChargerRules.ForceChargerRules.isChargerEnabled(config);
		if (!chargerEnabled) {
			if (callback != null) {
				return callback.onChargerDisabled(config, configInfo,
						chargerEnabled);
			} else {
				return false;
			}
		}

		if (configInfo == null || !configInfo.hasChargerConfig()) {
			if (callback != null) {
				return callback.onConfigMissing(config, configInfo);
			}else {
				return false;
			}
		}

		int dailyShowLimit = ChargerRules.ForceChargerRules.getDailyShowLimit(configInfo);
		int dailyShowCount = getDailyShowCount(context);
		// The limit is inclusive. With a limit of 3 and a count of 3 the charger is refused, and a
		// limit of 0 refuses every show.
		if (dailyShowCount >= dailyShowLimit) {
			if (callback != null) {
				return callback.onDailyLimitReached(config, configInfo,
						dailyShowLimit, dailyShowCount);
			}else {
				return false;
			}
		}

		boolean networkAvailable = ChargerSystem.isNetworkAvailable(context);
		if (!networkAvailable) {
			if (callback != null) {
				return callback.onNetworkUnavailable(config, configInfo);
			} else {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Gate run in this order: call idle, plugged (optional), checkConditions, show interval, prior
	 * package, ad. It does not record a show. The interval and daily count change only through
	 * recordShowCharger.
	 */
	public boolean checkStartCharger(String chance, final boolean checkPlugged,
			final ChargerConfig config, final ChargerConfigInfo configInfo) {

		String configId = config != null ? config.getConfigId() : null;
		
		if (log.isDebugEnabled()) {
			log.debug("checkStartCharger start chance:" + chance + " config:" + ConfigSerializer.serialize(config) + " configInfo:" + ConfigSerializer.serialize(configInfo));
		}
		
		ChargerEventLogger.logChargerCheckStart(chance, configInfo);

		int callState = ChargerSystem.getCallState(context);
		boolean isCallIdle = (callState == TelephonyManager.CALL_STATE_IDLE);
		if (!isCallIdle) {
			if (log.isDebugEnabled()) {
				log.debug("checkStartCharger false chance:" + chance + " isCallIdle:" + isCallIdle);
			}
			ChargerEventLogger.logChargerCheckFailCalling(chance, configInfo);
			
			return false;
		}

		if (checkPlugged) {
			boolean isPlugged = ChargerSystem.isPlugged(context);
			if (!isPlugged) {
				if (log.isDebugEnabled()) {
					log.debug("checkStartCharger false chance:" + chance + " plugged:" + isPlugged);
				}
				ChargerEventLogger.logChargerCheckFailNotPlugged(chance, configInfo);
				return false;
			}
		}
		
		// Every callback returns false, so checkRet is true only when all conditions pass.
		boolean checkRet = ChargerLogic.checkConditions(context, config, configInfo, new CheckCallback() {
			
			@Override
			public boolean onFunctionClosed(ChargerConfig config, ChargerConfigInfo configInfo) {
				if (log.isDebugEnabled()) {
					log.debug("checkStartCharger false chance:" + chance + " functionOpen:" + false);
				}
				ChargerEventLogger.logChargerCheckFailFuncClosed(chance, configInfo);
				return false;
			}
			
			@Override
			public boolean onNetworkUnavailable(ChargerConfig config, ChargerConfigInfo configInfo) {
				if (log.isDebugEnabled()) {
					log.debug("checkStartCharger false chance:" + chance + " networkAvailable:" + false);
				}
				ChargerEventLogger.logChargerCheckFailNoNetwork(chance, configInfo);
				return false;
			}
			
			@Override
			public boolean onDailyLimitReached(ChargerConfig config, ChargerConfigInfo configInfo, int dailyShowLimit,
					int dailyShowCount) {
				if (log.isDebugEnabled()) {
					log.debug("checkStartCharger false chance:" + chance + " dailyShowLimit:" + dailyShowLimit + " dailyShowCount:" + dailyShowCount);
				}
				ChargerEventLogger.logChargerCheckFailCountLimit(chance, dailyShowLimit, dailyShowCount, configInfo);
				return false;
			}
			
			@Override
			public boolean onConfigMissing(ChargerConfig config, ChargerConfigInfo configInfo) {
				if (log.isDebugEnabled()) {
					log.debug("checkStartCharger false chance:" + chance + " chargerConfig:" + null);
				}
				ChargerEventLogger.logChargerCheckFailNoConfig(chance, configInfo);
				return false;
			}
			
			@Override
			public boolean onChargerDisabled(ChargerConfig config, ChargerConfigInfo configInfo,
					boolean chargerEnabled) {
				if (log.isDebugEnabled()) {
					log.debug("checkStartCharger false chance:" + chance + " chargerEnabled:" + chargerEnabled);
				}
				ChargerEventLogger.logChargerCheckFailChargerClosed(chance, chargerEnabled, configInfo);
				
				return false;
			}
		});
		
		if (!checkRet) {
			return false;
		}

		// The last show time defaults to 0, so the first show passes any interval. With an
		// interval of 3600000 and a last show 1000000 ms ago, the show is refused. If the clock is
		// behind the stored time, the difference is negative and the show is refused.
		long chargerTimeInterval = ChargerRules.ForceChargerRules.getShowInterval(configInfo);
		long current = System.currentTimeMillis();
		long lastTimeShowCharger = getLastShowTime(context);
		if (current - lastTimeShowCharger < chargerTimeInterval) {
			if (log.isDebugEnabled()) {
				log.debug("checkStartCharger false chance:" + chance + " chargerTimeInterval:" + chargerTimeInterval + " current:" + current + " lastTimeShowCharger:" + lastTimeShowCharger);
			}
			ChargerEventLogger.logChargerCheckFailIntervalLimit(chance, chargerTimeInterval, lastTimeShowCharger, configInfo);
			return false;
		}

		// configInfo is non-null here because checkConditions passed. The charger shows only when
		// the chosen package is this app's own, and a null result also refuses it.
		String priorRunningPackageName = RunningAppUtil.getPriorRunningPackageName(context, configInfo.getPackagePriority());
		if (!context.getPackageName().equals(priorRunningPackageName)) {
			if (log.isDebugEnabled()) {
				log.debug("checkStartCharger false chance:" + chance + " priorRunningPackageName:" + priorRunningPackageName);
			}
			ChargerEventLogger.logChargerCheckFailPriorPkg(chance, priorRunningPackageName, configInfo);
			return false;
		}

		AdNode ad = AdManager.getInstance().getAdNode(context, configId);
		// open_status must be non-null and true. isAdOptional skips this requirement.
		boolean adOpen = ad != null && ad.open_status != null
				&& ad.open_status;
		if (!ChargerRules.ForceChargerRules.isAdOptional(configInfo) && !adOpen) {
			if (log.isDebugEnabled()) {
				log.debug("checkStartCharger false chance:" + chance + " adOpen:" + adOpen);
			}
			ChargerEventLogger.logChargerCheckFailNoAdOpen(chance, configId, configInfo);
			return false;
		}

		// Always passes checkPlugged true, whatever this call's own checkPlugged was.
		return showCharger(chance, configId,config, configInfo, true);
	}
	
	private static long getLastShowTime(Context context) {
		return getPrefs(context).getLong("last_time_show_charger", 0);
	}
	
	/**
	 * A stored date other than today counts as 0, so the count resets at the day boundary without
	 * any write.
	 */
	private static int getDailyShowCount(Context context) {
		String currentDate = DateUtil.getToday();
		SharedPreferences prefs = getPrefs(context);
		String recordedDate = prefs.getString("daily_show_charger_date", null);
		if (currentDate.equals(recordedDate)) {
			return prefs.getInt("daily_show_charger_count", 0);
		}else {
			return 0;
		}
	}
	
	/**
	 * Records one show: updates the last show time and bumps the daily count. On the same day a
	 * stored count of 2 becomes 3. On a new day the date is rewritten and the count restarts at 1.
	 * apply() writes to disk in the background, but the values are readable at once. Returns the
	 * new count.
	 */
	public static int recordShowCharger(Context context) {
		String currentDate = DateUtil.getToday();
		SharedPreferences prefs = getPrefs(context);
		String recordedDate = prefs.getString("daily_show_charger_date", null);
		boolean sameDay = currentDate.equals(recordedDate);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("last_time_show_charger", System.currentTimeMillis());
		int count;
		if (sameDay) {
			count = prefs.getInt("daily_show_charger_count", 0) + 1;
			editor.putInt("daily_show_charger_count", count);
		}else {
			editor.putString("daily_show_charger_date", currentDate);
			count = 1;
			editor.putInt("daily_show_charger_count", 1);
		}
		editor.apply();
		return count;
	}
}
