package com.google.android.gms.charger.mgr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BatteryReceiverUtil.BatteryStatus;
import unnamed.BrowserUtil;
import unnamed.ChargerConfig;
import unnamed.ChargerConfigInfo;
import unnamed.ChargerEventLogger;
import unnamed.ConfigSerializer;
import unnamed.Logger;
import unnamed.LoggerFactory;

/**
 * Process-wide dispatcher. It forwards each system event to the listeners in a fixed order and
 * keeps the last non-null config.
 */
public class ChargerMgr {

	private static ChargerMgr instance;

	public static ChargerMgr getInstance(Context context) {
		if (instance != null) {
			return instance;
		}

		synchronized (ChargerMgr.class) {
			if (instance != null) {
				return instance;
			}
			// Only the first caller's context is used, and only its application context is kept.
			instance = new ChargerMgr(context);
		}

		return instance;
	}

	static final Logger log = LoggerFactory.getLogger("ChargerMgr");

	public static interface Listener {

		public void onConfigChanged(ChargerConfig config,
				ChargerConfigInfo configInfo);

		public boolean onScreenOff(boolean handledByBefore,
				ChargerConfig config, ChargerConfigInfo configInfo);

		public boolean onCallState(boolean handledByBefore,
				ChargerConfig config, ChargerConfigInfo configInfo, String state);

		public boolean onBatteryChanged(boolean handledByBefore,
				ChargerConfig config, ChargerConfigInfo configInfo,
				BatteryStatus batteryStatus);

		public boolean onScreenOn(boolean handledByBefore,
				ChargerConfig config, ChargerConfigInfo configInfo);

		public boolean onBatteryLow(boolean handledByBefore,
				ChargerConfig config, ChargerConfigInfo configInfo,
				BatteryStatus batteryStatus);

		public boolean onUserPresent(boolean handledByBefore,
				ChargerConfig config, ChargerConfigInfo configInfo);

		public boolean onBatteryOkay(boolean handledByBefore,
				ChargerConfig config, ChargerConfigInfo configInfo,
				BatteryStatus batteryStatus);

		public boolean onShowCharger(boolean handledByBefore,
				ChargerConfig config, ChargerConfigInfo configInfo);

		public boolean onPowerConnected(boolean handledByBefore,
				ChargerConfig config, ChargerConfigInfo configInfo,
				BatteryStatus batteryStatus);

		public boolean onPowerDisconnected(boolean handledByBefore,
				ChargerConfig config, ChargerConfigInfo configInfo,
				BatteryStatus batteryStatus);
	}

	final Context context;
	final Handler handler = new Handler(Looper.getMainLooper());
	final List<Listener> logics = new ArrayList<Listener>();
	private boolean initialized = false;

	public ChargerMgr(Context context) {
		this.context = context.getApplicationContext();

		// Order matters. Each listener sees whether any listener before it handled the event, so
		// ChargerLogic decides first.
		logics.add(new ChargerLogic(this.context));
		logics.add(new LockerLogic(this.context));
		logics.add(new NotificationLogic(this.context));
		logics.add(new DefenderLogic(this.context));

	}

	ChargerConfig config;
	ChargerConfigInfo configInfo;

	public ChargerConfig getConfig() {
		return config;
	}

	private void reset() {
		config = null;
		configInfo = null;
	}

	private void updateConfig(ChargerConfig newConfig,
			ChargerConfigInfo newConfigInfo) {

		// A null argument leaves the stored pair unchanged. Each half is replaced only when it
		// differs from the stored one.
		if (newConfig == null || newConfigInfo == null) {
			return;
		}

		if (!newConfig.isSame(config)) {
			this.config = newConfig;

			if (log.isDebugEnabled()) {
				log.debug("config updated config:"
						+ ConfigSerializer.serialize(config));
			}
		}

		if (!newConfigInfo.isSameAs(configInfo)) {
			this.configInfo = newConfigInfo;

			if (log.isDebugEnabled()) {
				log.debug("configInfo updated configInfo:"
						+ ConfigSerializer.serialize(configInfo));
			}
		}

	}

	public void notifyConfigChanged(ChargerConfig config,
			ChargerConfigInfo configInfo) {
		// Listeners get the arguments directly. The stored config is not updated here.
		for (Listener logic : logics) {
			logic.onConfigChanged(config, configInfo);
		}
	}

	public void notifyScreenOff(ChargerConfig config,
			ChargerConfigInfo configInfo) {

		ChargerEventLogger.logOnScreenOff(configInfo);

		// Unlike the other events, screen-off clears the stored config first. A null argument then
		// leaves nothing stored, rather than keeping the previous value.
		reset();
		updateConfig(config, configInfo);

		// Runs on the main looper 2 s after screen-off. It only logs when the browser test
		// applies.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (BrowserUtil.shouldTestBrowser(context)) {

					if (log.isDebugEnabled()) {
						log.debug("tryToTestBrowser");
					}
				}
			}
		}, 2000);

		boolean handledByBefore = false;
		// Every listener is called even after one handles the event. Once handledByBefore is true
		// it stays true for the rest of the loop.
		for (Listener logic : logics) {
			if (logic.onScreenOff(handledByBefore, config, configInfo)
					|| handledByBefore) {
				handledByBefore = true;
			}
		}
	}

	public void notifyScreenOn(ChargerConfig config, ChargerConfigInfo configInfo) {
		updateConfig(config, configInfo);

		// Logs the stored configInfo, which is the earlier one when the argument was null.
		// Listeners still get the raw arguments.
		ChargerEventLogger.logOnScreenOn(this.configInfo);

		boolean handledByBefore = false;
		for (Listener logic : logics) {
			if (logic.onScreenOn(handledByBefore, config, configInfo)
					|| handledByBefore) {
				handledByBefore = true;
			}
		}
	}

	public void notifyUserPresent(ChargerConfig config, ChargerConfigInfo configInfo) {
		updateConfig(config, configInfo);

		ChargerEventLogger.logOnUserPresent(this.configInfo);

		boolean handledByBefore = false;
		for (Listener logic : logics) {
			if (logic.onUserPresent(handledByBefore, config, configInfo)
					|| handledByBefore) {
				handledByBefore = true;
			}
		}
	}

	public void notifyCallState(ChargerConfig config, ChargerConfigInfo configInfo,
			String state) {
		updateConfig(config, configInfo);

		ChargerEventLogger.logOnStateChanged(state, this.configInfo);

		boolean handledByBefore = false;
		for (Listener logic : logics) {
			if (logic.onCallState(handledByBefore, config, configInfo, state)
					|| handledByBefore) {
				handledByBefore = true;
			}
		}
	}

	public void notifyBatteryChanged(ChargerConfig config, ChargerConfigInfo configInfo,
			BatteryStatus batteryStatus) {
		updateConfig(config, configInfo);

		// This is the only event that writes no event log.
		boolean handledByBefore = false;
		for (Listener logic : logics) {
			if (logic.onBatteryChanged(handledByBefore, config, configInfo,
					batteryStatus) || handledByBefore) {
				handledByBefore = true;
			}
		}
	}

	public void notifyBatteryLow(ChargerConfig config, ChargerConfigInfo configInfo,
			BatteryStatus batteryStatus) {
		updateConfig(config, configInfo);

		ChargerEventLogger.logOnBatteryLow(this.configInfo);

		boolean handledByBefore = false;
		for (Listener logic : logics) {
			if (logic.onBatteryLow(handledByBefore, config, configInfo,
					batteryStatus) || handledByBefore) {
				handledByBefore = true;
			}
		}
	}

	public void notifyBatteryOkay(ChargerConfig config, ChargerConfigInfo configInfo,
			BatteryStatus batteryStatus) {
		updateConfig(config, configInfo);

		ChargerEventLogger.logOnBatteryOkay(this.configInfo);

		boolean handledByBefore = false;
		for (Listener logic : logics) {
			if (logic.onBatteryOkay(handledByBefore, config, configInfo,
					batteryStatus) || handledByBefore) {
				handledByBefore = true;
			}
		}
	}

	public void notifyPowerConnected(ChargerConfig config, ChargerConfigInfo configInfo,
			BatteryStatus batteryStatus) {
		updateConfig(config, configInfo);

		ChargerEventLogger.logOnPowerConnected(this.configInfo);

		boolean handledByBefore = false;
		for (Listener logic : logics) {
			if (logic.onPowerConnected(handledByBefore, config, configInfo,
					batteryStatus) || handledByBefore) {
				handledByBefore = true;
			}
		}
	}

	public void notifyPowerDisconnected(ChargerConfig config, ChargerConfigInfo configInfo,
			BatteryStatus batteryStatus) {
		updateConfig(config, configInfo);

		ChargerEventLogger.logOnPowerDisconnected(this.configInfo);

		boolean handledByBefore = false;
		for (Listener logic : logics) {
			if (logic.onPowerDisconnected(handledByBefore, config, configInfo,
					batteryStatus) || handledByBefore) {
				handledByBefore = true;
			}
		}
	}

	public void notifyShowCharger(ChargerConfig config, ChargerConfigInfo configInfo) {
		updateConfig(config, configInfo);

		ChargerEventLogger.logOnShowCharger(this.configInfo);

		boolean handledByBefore = false;
		for (Listener logic : logics) {
			if (logic.onShowCharger(handledByBefore, config, configInfo)
					|| handledByBefore) {
				handledByBefore = true;
			}
		}
	}
}
