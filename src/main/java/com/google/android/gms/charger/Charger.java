package com.google.android.gms.charger;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.google.android.gms.charger.mgr.ChargerMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AdLog;
import unnamed.BatteryReceiverUtil;
import unnamed.ChargerBootstrap;
import unnamed.ChargerConfig;
import unnamed.ChargerConfigInfo;
import unnamed.ChargerEventLogger;
import unnamed.ChargerRules;
import unnamed.ChargerSystem;
import unnamed.ConfigSerializer;
import unnamed.HttpUtil;
import unnamed.Logger;
import unnamed.LoggerFactory;
import unnamed.Md5Util;
import unnamed.PeriodicTimer;
import unnamed.SerializableData;
import unnamed.StreamUtil;
import unnamed.StringUtil;
import unnamed.TimedPreference;

public class Charger extends Service {
    private static final Logger logger = LoggerFactory.getLogger("Charger");

    static volatile ChargerConfig config;

    static volatile ChargerConfigInfo configInfo;

    static TimedPreference syncControl;

    static TimedPreference getSyncControl(final Context context) {
        if (null != syncControl) {
            return syncControl;
        }

        final SharedPreferences preferences = getPreferences(context);

        syncControl = new TimedPreference(preferences, "last_sync_config_info_success_time", 3 * 60 * 60 * 1000L);

        return syncControl;
    }

    private static SharedPreferences getPreferences(final Context context) {
        return context.getSharedPreferences("charger_config", MODE_PRIVATE);
    }

    public static void startInit(final Context context, final ChargerConfig config) {
        try {
            final Intent intent = new Intent(context, Charger.class);

            intent.setAction(INIT_ACTION);

            writeData(intent, config);

            context.startService(intent);
        } catch (final Exception e) {
            logger.error("startInit", e);
        }
    }

    public static void startUpdateConfigChargerEnabled(final Context context, final ChargerConfig config) {
        try {
            final Intent intent = new Intent(context, Charger.class);

            intent.setAction(UPDATE_CONFIG_CHARGER_ENABLED_ACTION);

            writeData(intent, config);

            context.startService(intent);
        } catch (final Exception e) {
            logger.error("startUpdateConfigChargerEnabled", e);
        }
    }

    public static void startUpdateConfigLockerEnabled(final Context context, final ChargerConfig config) {
        try {
            final Intent intent = new Intent(context, Charger.class);

            intent.setAction(UPDATE_CONFIG_LOCKER_ENABLED_ACTION);

            writeData(intent, config);

            context.startService(intent);
        } catch (final Exception e) {
            logger.error("startUpdateConfigLockerEnabled", e);
        }
    }

    private static void sendConfigUpdated(final Context context, final ChargerConfig config,
            final ChargerConfigInfo configInfo) {
        try {
            final Intent intent = new Intent("mobi.android.adlibrary.CONFIG_UPDATED");

            intent.setPackage(context.getPackageName());

            writeExtra(intent, "config", config);
            writeExtra(intent, "config_info", configInfo);

            context.sendBroadcast(intent);
        } catch (final Exception e) {
            logger.error("onConfigUpdated", e);
        }
    }

    public static void scheduleAlarm(final Context context) {
        try {
            final Intent intent = new Intent(context, Charger.class);

            intent.setAction(SCHEDULE_ACTION);

            final PendingIntent operation = PendingIntent.getService(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            final AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 60 * 1000L,
                    10 * 60 * 1000L, operation);
        } catch (final Exception e) {
            logger.error("schedule", e);
        }
    }

    final class ChargerHandler extends Handler {
        public ChargerHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            handleIntent((Intent) msg.obj);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile Looper looper;
    private volatile ChargerHandler handler;

    PeriodicTimer syncTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        logger.debug("onCreate");
        final Context context = getApplicationContext();
        final HandlerThread thread = new HandlerThread("Charger", 1);
        thread.start();

        looper = thread.getLooper();
        handler = new ChargerHandler(looper);

        syncTimer = new PeriodicTimer(handler, new PeriodicTimer.TimerCallback() {
            @Override
            public boolean onTimer() {
                new Thread() {
                    @Override
                    public void run() {
                        if (getSyncControl(context).check()) {
                            syncConfigInfo();
                        } else {
                            if (logger.isDebugEnabled()) {
                                logger.debug("syncConfigInfoControl check:false");
                            }
                        }
                        checkResource();
                    }
                }.start();

                return false;
            }
        }, 60 * 60 * 1000L);

        initialized = false;
        registerReceiver();
        scheduleAlarm(this);
        ChargerBootstrap.init(this);
    }

    @Override
    public void onStart(final Intent intent, final int startId) {
        final Message msg = handler.obtainMessage();

        msg.arg1 = startId;
        msg.obj = intent;

        handler.sendMessage(msg);
    }

    private boolean sticky;

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        onStart(intent, startId);

        return sticky ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        logger.debug("onDestroy");

        syncTimer.stop();

        looper.quit();

        unregisterReceiver();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    public static <T extends SerializableData> T readExtra(final Intent intent, final String extra,
            final Class<T> dataCls) {
        if (null == intent) {
            return null;
        }

        final byte[] data = intent.getByteArrayExtra(extra);

        return ConfigSerializer.fromBytes(data, dataCls);
    }

    public static void writeExtra(final Intent intent, final String extra, final SerializableData data) {
        final byte[] content = ConfigSerializer.toBytes(data);

        if (null == content) {
            return;
        }

        intent.putExtra(extra, content);
    }

    static final String INIT_ACTION = "mobi.android.adlibrary.INIT";
    static final String SCHEDULE_ACTION = "mobi.android.adlibrary.SCHEDULE";
    static final String UPDATE_CONFIG_CHARGER_ENABLED_ACTION = "mobi.android.adlibrary.UPDATE_CONFIG_CHARGER_ENABLED";
    static final String UPDATE_CONFIG_TITLE_RESOURCE_ID_ACTION = "mobi.android.adlibrary.UPDATE_CONFIG_TITLE_RESOURCE_ID";
    static final String UPDATE_CONFIG_ICON_RESOURCE_ID_ACTION = "mobi.android.adlibrary.UPDATE_CONFIG_ICON_RESOURCE_ID";
    static final String UPDATE_CONFIG_NAME_DESC_RESOURCE_ID_ACTION = "mobi.android.adlibrary.UPDATE_CONFIG_NAME_DESC_RESOURCE_ID";
    static final String UPDATE_CONFIG_LOCKER_ENABLED_ACTION = "mobi.android.adlibrary.UPDATE_CONFIG_LOCKER_ENABLED";
    static final String UPDATE_CONFIG_LOCKER_TITLE_RESOURCE_ID_ACTION = "mobi.android.adlibrary.UPDATE_CONFIG_LOCKER_TITLE_RESOURCE_ID";
    static final String UPDATE_CONFIG_LOCKER_ICON_RESOURCE_ID_ACTION = "mobi.android.adlibrary.UPDATE_CONFIG_LOCKER_ICON_RESOURCE_ID";
    static final String UPDATE_CONFIG_NOTIFICATION_ICON_RESOURCE_ID_ACTION = "mobi.android.adlibrary.UPDATE_CONFIG_NOTIFICATION_ICON_RESOURCE_ID";
    static final String UPDATE_CONFIG_USE_REAL_USER_PRESENT_ACTION = "mobi.android.adlibrary.UPDATE_CONFIG_USE_REAL_USER_PRESENT";
    static final String SHOW_CHARGER_ACTION = "mobi.android.adlibrary.SHOW_CHARGER";

    public static <T extends SerializableData> T readData(final Intent intent, final Class<T> dataCls) {
        return readExtra(intent, "data", dataCls);
    }

    public static void writeData(final Intent intent, final SerializableData data) {
        writeExtra(intent, "data", data);
    }

    static ChargerConfig getConfig(final Context context) {
        if (null != config) {
            return config;
        }

        ChargerConfig temp;

        temp = ConfigSerializer.load(context, "charger_config", "config", ChargerConfig.class);

        if (null == temp) {
            temp = new ChargerConfig();

            ConfigSerializer.save(context, "charger_config", "config", temp);
        }

        config = temp;

        return config;
    }

    static ChargerConfigInfo getConfigInfo(final Context context) {
        if (null != configInfo) {
            return configInfo;
        }

        ChargerConfigInfo temp;

        temp = ConfigSerializer.load(context, "charger_config", "config_info", ChargerConfigInfo.class);

        if (null == temp) {
            temp = new ChargerConfigInfo();

            ConfigSerializer.save(context, "charger_config", "config_info", temp);
        }

        configInfo = temp;

        return configInfo;
    }

    private void handleIntent(final Intent intent) {
        if (null == intent) {
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("onHandleIntent intent:" + intent);
        }

        final String action = intent.getAction();

        final long startTime = System.currentTimeMillis();

        try {
            if (INIT_ACTION.equals(action)) {
                final ChargerConfig config = readData(intent, ChargerConfig.class);

                handleInit(config);

                return;
            }

            if (SCHEDULE_ACTION.equals(action)) {
                handleSchedule();

                return;
            }

            if (UPDATE_CONFIG_CHARGER_ENABLED_ACTION.equals(action)) {
                final ChargerConfig config = readData(intent, ChargerConfig.class);

                handleUpdateConfigChargerEnabled(config);

                return;
            }

            if (UPDATE_CONFIG_TITLE_RESOURCE_ID_ACTION.equals(action)) {
                final ChargerConfig config = readData(intent, ChargerConfig.class);

                handleUpdateConfigTitleResourceId(config);

                return;
            }

            if (UPDATE_CONFIG_ICON_RESOURCE_ID_ACTION.equals(action)) {
                final ChargerConfig config = readData(intent, ChargerConfig.class);

                handleUpdateConfigIconResourceId(config);

                return;
            }

            if (UPDATE_CONFIG_NAME_DESC_RESOURCE_ID_ACTION.equals(action)) {
                final ChargerConfig config = readData(intent, ChargerConfig.class);

                handleUpdateConfigNameDescResourceId(config);

                return;
            }

            if (UPDATE_CONFIG_LOCKER_ENABLED_ACTION.equals(action)) {
                final ChargerConfig config = readData(intent, ChargerConfig.class);

                handleUpdateConfigLockerEnabled(config);

                return;
            }

            if (UPDATE_CONFIG_LOCKER_TITLE_RESOURCE_ID_ACTION.equals(action)) {
                final ChargerConfig config = readData(intent, ChargerConfig.class);

                handleUpdateConfigLockerTitleResourceId(config);

                return;
            }

            if (UPDATE_CONFIG_LOCKER_ICON_RESOURCE_ID_ACTION.equals(action)) {
                final ChargerConfig config = readData(intent, ChargerConfig.class);

                handleUpdateConfigLockerIconResourceId(config);

                return;
            }

            if (UPDATE_CONFIG_NOTIFICATION_ICON_RESOURCE_ID_ACTION.equals(action)) {
                final ChargerConfig config = readData(intent, ChargerConfig.class);

                handleUpdateConfigNotificationIconResourceId(config);

                return;
            }

            if (UPDATE_CONFIG_USE_REAL_USER_PRESENT_ACTION.equals(action)) {
                final ChargerConfig config = readData(intent, ChargerConfig.class);

                handleUpdateConfigUseRealUserPresent(config);

                return;
            }

            if (SHOW_CHARGER_ACTION.equals(action)) {
                handleShowCharger();

                return;
            }
        } catch (final Exception e) {
            logger.error("onHandleIntent action:" + action, e);
        } finally {
            if (logger.isDebugEnabled()) {
                logger.debug("onHandleIntent action:" + action + " used:" + (System.currentTimeMillis() - startTime)
                        + "ms");
            }
        }
    }

    boolean initialized = false;

    private void handleInit(final ChargerConfig config) {
        if (logger.isDebugEnabled()) {
            logger.debug("handleInit config:" + ConfigSerializer.toDebugString(config));
        }

        final ChargerConfig oldConfig = getConfig(this);

        ChargerEventLogger.logInit(oldConfig);

        if (initialized) {
            return;
        }

        try {
            final ChargerConfig newConfig = new ChargerConfig(oldConfig);

            {
                newConfig.setUrl(config.getUrl());
                newConfig.setKey(config.getKey());
                newConfig.setPubId(config.getPubId());
                newConfig.setModuleId(config.getModuleId());
                newConfig.setChannel(config.getChannel());
                newConfig.setSource(config.getSource());
                newConfig.setTag(config.getTag());
                newConfig.setExtra(config.getExtra());
            }

            final boolean changed = !newConfig.isSame(oldConfig);

            if (changed) {
                Charger.config = newConfig;

                ConfigSerializer.save(this, "charger_config", "config", newConfig);
            }

            syncTimer.start(1 * 1000L);

            initialized = true;
        } finally {
            sendConfigUpdated(this, getConfig(this), getConfigInfo(this));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyInit();
                }
            });
        }
    }

    private void handleSchedule() {
        if (logger.isDebugEnabled()) {
            logger.debug("handleSchedule");
        }
        checkForceOpenCharger(getConfig(this), getConfigInfo(this));
        checkForceOpenLocker(getConfig(this), getConfigInfo(this));
    }

    private void handleUpdateConfigChargerEnabled(final ChargerConfig config) {
        if (logger.isDebugEnabled()) {
            logger.debug("handleUpdateConfigChargerEnabled config:" + ConfigSerializer.toDebugString(config));
        }

        try {
            final ChargerConfig oldConfig = getConfig(this);
            final ChargerConfig newConfig = new ChargerConfig(oldConfig);

            {
                newConfig.setChargerEnabled(config.isChargerEnabled());
            }

            final boolean changed = !newConfig.isSame(oldConfig);

            if (!changed) {
                return;
            }

            Charger.config = newConfig;

            ConfigSerializer.save(this, "charger_config", "config", newConfig);

            onUserChangeCharger(config.isChargerEnabled());

            ChargerEventLogger.logUserChangeCharger(config.isChargerEnabled(), getConfigInfo(this));
        } finally {
            sendConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    private void handleUpdateConfigTitleResourceId(final ChargerConfig config) {
        if (logger.isDebugEnabled()) {
            logger.debug("handleUpdateConfigTitleResourceId config:" + ConfigSerializer.toDebugString(config));
        }

        try {
            final ChargerConfig oldConfig = getConfig(this);
            final ChargerConfig newConfig = new ChargerConfig(oldConfig);

            {
                newConfig.setTitleResourceId(config.getTitleResourceId());
            }

            final boolean changed = !newConfig.isSame(oldConfig);

            if (!changed) {
                return;
            }

            Charger.config = newConfig;

            ConfigSerializer.save(this, "charger_config", "config", newConfig);

            ChargerEventLogger.logUserChangeTitleResourceId(getConfigInfo(this));
        } finally {
            sendConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    private void handleUpdateConfigIconResourceId(final ChargerConfig config) {
        if (logger.isDebugEnabled()) {
            logger.debug("handleUpdateConfigIconResourceId config:" + ConfigSerializer.toDebugString(config));
        }

        try {
            final ChargerConfig oldConfig = getConfig(this);
            final ChargerConfig newConfig = new ChargerConfig(oldConfig);

            {
                newConfig.setIconResourceId(config.getIconResourceId());
            }

            final boolean changed = !newConfig.isSame(oldConfig);

            if (!changed) {
                return;
            }

            Charger.config = newConfig;

            ConfigSerializer.save(this, "charger_config", "config", newConfig);

            ChargerEventLogger.logUserChangeIconResourceId(getConfigInfo(this));
        } finally {
            sendConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    private void handleUpdateConfigNameDescResourceId(final ChargerConfig config) {
        if (logger.isDebugEnabled()) {
            logger.debug("handleUpdateConfigNameDescResourceId config:" + ConfigSerializer.toDebugString(config));
        }

        try {
            final ChargerConfig oldConfig = getConfig(this);
            final ChargerConfig newConfig = new ChargerConfig(oldConfig);

            {
                newConfig.setNameResourceId(config.getNameResourceId());
                newConfig.setDescResourceId(config.getDescResourceId());
            }

            final boolean changed = !newConfig.isSame(oldConfig);

            if (!changed) {
                return;
            }

            Charger.config = newConfig;

            ConfigSerializer.save(this, "charger_config", "config", newConfig);

            ChargerEventLogger.logUserChangeNameDescResourceId(getConfigInfo(this));
        } finally {
            sendConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    private void handleUpdateConfigLockerEnabled(final ChargerConfig config) {
        if (logger.isDebugEnabled()) {
            logger.debug("handleUpdateConfigLockerEnabled config:" + ConfigSerializer.toDebugString(config));
        }

        try {
            final ChargerConfig oldConfig = getConfig(this);
            final ChargerConfig newConfig = new ChargerConfig(oldConfig);

            {
                newConfig.setLockerEnabled(config.isLockerEnabled());
            }

            final boolean changed = !newConfig.isSame(oldConfig);

            if (!changed) {
                return;
            }

            Charger.config = newConfig;

            ConfigSerializer.save(this, "charger_config", "config", newConfig);

            onUserChangeLocker(config.isLockerEnabled());

            ChargerEventLogger.logUserChangeLocker(config.isLockerEnabled(), getConfigInfo(this));
        } finally {
            sendConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    private void handleUpdateConfigLockerTitleResourceId(final ChargerConfig config) {
        if (logger.isDebugEnabled()) {
            logger.debug("handleUpdateConfigLockerTitleResourceId config:" + ConfigSerializer.toDebugString(config));
        }

        try {
            final ChargerConfig oldConfig = getConfig(this);
            final ChargerConfig newConfig = new ChargerConfig(oldConfig);

            {
                newConfig.setLockerTitleResourceId(config.getLockerTitleResourceId());
            }

            final boolean changed = !newConfig.isSame(oldConfig);

            if (!changed) {
                return;
            }

            Charger.config = newConfig;

            ConfigSerializer.save(this, "charger_config", "config", newConfig);

            ChargerEventLogger.logUserChangeTitleResourceId(getConfigInfo(this));
        } finally {
            sendConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    private void handleUpdateConfigLockerIconResourceId(final ChargerConfig config) {
        if (logger.isDebugEnabled()) {
            logger.debug("handleUpdateConfigLockerIconResourceId config:" + ConfigSerializer.toDebugString(config));
        }

        try {
            final ChargerConfig oldConfig = getConfig(this);
            final ChargerConfig newConfig = new ChargerConfig(oldConfig);

            {
                newConfig.setLockerIconResourceId(config.getLockerIconResourceId());
            }

            final boolean changed = !newConfig.isSame(oldConfig);

            if (!changed) {
                return;
            }

            Charger.config = newConfig;

            ConfigSerializer.save(this, "charger_config", "config", newConfig);

            ChargerEventLogger.logUserChangeIconResourceId(getConfigInfo(this));
        } finally {
            sendConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    private void handleUpdateConfigNotificationIconResourceId(final ChargerConfig config) {
        if (logger.isDebugEnabled()) {
            logger.debug("handleUpdateConfigNotificationIconResourceId config:"
                    + ConfigSerializer.toDebugString(config));
        }

        try {
            final ChargerConfig oldConfig = getConfig(this);
            final ChargerConfig newConfig = new ChargerConfig(oldConfig);

            {
                newConfig.setNotificationIconResourceId(config.getNotificationIconResourceId());
            }

            final boolean changed = !newConfig.isSame(oldConfig);

            if (!changed) {
                return;
            }

            Charger.config = newConfig;

            ConfigSerializer.save(this, "charger_config", "config", newConfig);

            ChargerEventLogger.logUserChangeIconResourceId(getConfigInfo(this));
        } finally {
            sendConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    private void handleUpdateConfigUseRealUserPresent(final ChargerConfig config) {
        if (logger.isDebugEnabled()) {
            logger.debug("handleUpdateConfigUseRealUserPresent config:" + ConfigSerializer.toDebugString(config));
        }

        try {
            final ChargerConfig oldConfig = getConfig(this);
            final ChargerConfig newConfig = new ChargerConfig(oldConfig);

            {
                newConfig.setUseRealUserPresent(config.isUseRealUserPresent());
            }

            final boolean changed = !newConfig.isSame(oldConfig);

            if (!changed) {
                return;
            }

            Charger.config = newConfig;

            ConfigSerializer.save(this, "charger_config", "config", newConfig);
        } finally {
            sendConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    private void handleShowCharger() {
        if (logger.isDebugEnabled()) {
            logger.debug("handleShowCharger");
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyShowCharger();
            }
        });
    }

    private void registerReceiver() {
        final IntentFilter filter = new IntentFilter();

        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("com.google.android.gms.common.REAL_USER_PRESENT");
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        filter.setPriority(Integer.MAX_VALUE);

        ChargerSystem.registerReceiver(this, stateReceiver, filter);
    }

    private void unregisterReceiver() {
        ChargerSystem.unregisterReceiver(this, stateReceiver);
    }

    final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (logger.isDebugEnabled()) {
                logger.debug("onReceive intent:" + intent);
            }

            final String action = null != intent ? intent.getAction() : null;

            if (Intent.ACTION_SCREEN_OFF.equals(action)) {

                AdLog.info("asdf", "charge:mLockscreenReceiver ACTION_SCREEN_OFF");

                notifyScreenOff();
            }

            if (Intent.ACTION_SCREEN_ON.equals(action)) {

                AdLog.info("asdf", "charge:mLockscreenReceiver ACTION_SCREEN_ON");

                notifyScreenOn();
            }

            if (Intent.ACTION_USER_PRESENT.equals(action)) {

                AdLog.info("asdf", "charge:mLockscreenReceiver ACTION_USER_PRESENT");

                final ChargerConfig config = Charger.getConfig(context);

                AdLog.info("asdf", "charge:mLockscreenReceiver config realUserPresent" + config.isUseRealUserPresent());

                if (!ChargerRules.isUseRealUserPresent(config)) {
                    notifyUserPresent();
                }
            }

            if ("com.google.android.gms.common.REAL_USER_PRESENT".equals(action)) {

                AdLog.info("asdf", "charge:mLockscreenReceiver ACTION_REAL_USER_PRESENT");

                final ChargerConfig config = Charger.getConfig(context);

                AdLog.info("asdf", "charge:mLockscreenReceiver config realUserPresent" + config.isUseRealUserPresent());

                if (ChargerRules.isUseRealUserPresent(config)) {
                    notifyUserPresent();
                }
            }

            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
                final String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

                notifyPhoneState(state);
            }

            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                final BatteryReceiverUtil.BatteryStatus status = BatteryReceiverUtil.BatteryStatus.fromIntent(intent);

                notifyBatteryChanged(status);
            }

            if (Intent.ACTION_BATTERY_LOW.equals(action)) {
                final BatteryReceiverUtil.BatteryStatus status = BatteryReceiverUtil.BatteryStatus.fromIntent(intent);

                notifyBatteryLow(status);
            }

            if (Intent.ACTION_BATTERY_OKAY.equals(action)) {
                final BatteryReceiverUtil.BatteryStatus status = BatteryReceiverUtil.BatteryStatus.fromIntent(intent);

                notifyBatteryOkay(status);
            }

            if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                final BatteryReceiverUtil.BatteryStatus status = BatteryReceiverUtil.BatteryStatus.fromIntent(intent);

                notifyPowerConnected(status);
            }

            if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                final BatteryReceiverUtil.BatteryStatus status = BatteryReceiverUtil.BatteryStatus.fromIntent(intent);

                notifyPowerDisconnected(status);
            }
        }
    };

    private void notifyInit() {
        if (logger.isDebugEnabled()) {
            logger.debug("onInit");
        }
        final ChargerConfig config = getConfig(this);
        final ChargerConfigInfo configInfo = getConfigInfo(this);
        ChargerMgr.getInstance(this).notifyConfigChanged(config.snapshot(), configInfo.snapshot());
    }

    private void notifyScreenOff() {
        final ChargerConfig config = getConfig(this);
        final ChargerConfigInfo configInfo = getConfigInfo(this);
        ChargerMgr.getInstance(this).notifyScreenOff(config.snapshot(), configInfo.snapshot());
    }

    private void notifyScreenOn() {
        final ChargerConfig config = getConfig(this);
        final ChargerConfigInfo configInfo = getConfigInfo(this);
        ChargerMgr.getInstance(this).notifyScreenOn(config.snapshot(), configInfo.snapshot());
    }

    private void notifyUserPresent() {
        final ChargerConfig config = getConfig(this);
        final ChargerConfigInfo configInfo = getConfigInfo(this);
        ChargerMgr.getInstance(this).notifyUserPresent(config.snapshot(), configInfo.snapshot());
    }

    private void notifyPhoneState(final String state) {
        final ChargerConfig config = getConfig(this);
        final ChargerConfigInfo configInfo = getConfigInfo(this);
        ChargerMgr.getInstance(this).notifyCallState(config.snapshot(), configInfo.snapshot(), state);
    }

    private void notifyBatteryChanged(final BatteryReceiverUtil.BatteryStatus status) {
        final ChargerConfig config = getConfig(this);
        final ChargerConfigInfo configInfo = getConfigInfo(this);
        ChargerMgr.getInstance(this).notifyBatteryChanged(config.snapshot(), configInfo.snapshot(), status);
    }

    private void notifyBatteryLow(final BatteryReceiverUtil.BatteryStatus status) {
        final ChargerConfig config = getConfig(this);
        final ChargerConfigInfo configInfo = getConfigInfo(this);
        ChargerMgr.getInstance(this).notifyBatteryLow(config.snapshot(), configInfo.snapshot(), status);
    }

    private void notifyBatteryOkay(final BatteryReceiverUtil.BatteryStatus status) {
        final ChargerConfig config = getConfig(this);
        final ChargerConfigInfo configInfo = getConfigInfo(this);
        ChargerMgr.getInstance(this).notifyBatteryOkay(config.snapshot(), configInfo.snapshot(), status);
    }

    private void notifyPowerConnected(final BatteryReceiverUtil.BatteryStatus status) {
        final ChargerConfig config = getConfig(this);
        final ChargerConfigInfo configInfo = getConfigInfo(this);
        ChargerMgr.getInstance(this).notifyPowerConnected(config.snapshot(), configInfo.snapshot(), status);
    }

    private void notifyPowerDisconnected(final BatteryReceiverUtil.BatteryStatus status) {
        final ChargerConfig config = getConfig(this);
        final ChargerConfigInfo configInfo = getConfigInfo(this);
        ChargerMgr.getInstance(this).notifyPowerDisconnected(config.snapshot(), configInfo.snapshot(), status);
    }

    private void notifyShowCharger() {
        final ChargerConfig config = getConfig(this);
        final ChargerConfigInfo configInfo = getConfigInfo(this);
        ChargerMgr.getInstance(this).notifyShowCharger(config.snapshot(), configInfo.snapshot());
    }

    private void syncConfigInfo() {
        final ChargerConfig config = getConfig(this);

        if (null == config) {
            logger.warn("syncConfigInfo without config!");
            return;
        }

        final TimedPreference syncControl = getSyncControl(this);

        final ChargerConfigInfo oldConfigInfo = getConfigInfo(this);

        final long firstInstallTime = ChargerSystem.getFirstInstallTime(this);
        final long lastUpdateTime = ChargerSystem.getLastUpdateTime(this);
        final int newUser = firstInstallTime == lastUpdateTime ? 1 : 0;

        final Map<String, String> params = new LinkedHashMap<String, String>();

        params.put("pubid", config.getPubId());
        params.put("moduleid", config.getModuleId());
        params.put("pkg_name", getPackageName());
        // 版本号
        params.put("sdk_vercode", Integer.toString(1));
        // 版本名
        params.put("sdk_vername", "1.0");
        // 首次安装时间
        params.put("first_time", Long.toString(firstInstallTime));
        // 最后一次更新时间
        params.put("update_time", Long.toString(lastUpdateTime));
        // 是否是新安装
        params.put("new_user", Integer.toString(newUser));
        params.put("lc", Locale.getDefault().toString());

        if (null != oldConfigInfo) {
            final String fileVer = oldConfigInfo.getFileVersion();

            if (null != fileVer) {
                // 文件版本号
                params.put("file_ver", fileVer);
            }
        }

        try {
            final String url;

            {
                final StringBuilder builder = new StringBuilder(config.getUrl());

                builder.append("&");
                builder.append(StringUtil.join(params, "&", "="));

                url = builder.toString();
            }

            if (logger.isDebugEnabled()) {
                logger.debug("syncConfigInfo url:" + url);
            }

            final String content = HttpUtil.getString(url);

            if (logger.isDebugEnabled()) {
                logger.debug("syncConfigInfo content:" + content);
            }

            if (StringUtil.isEmpty(content)) {
                ChargerEventLogger.logConfigInfoSyncFailed(-2);
                return;
            }

            final JSONObject rootObj = new JSONObject(content);

            final int code = rootObj.optInt("code", -1);

            if (102 == code) {
                syncControl.update();
                ChargerEventLogger.logConfigInfoSyncNotChanged(code);
                return;
            }

            if (0 != code) {
                ChargerEventLogger.logConfigInfoSyncFailed(code);
                return;
            }

            final String data = rootObj.optString("data");

            final JSONObject obj = new JSONObject(data);

            final ChargerConfigInfo newConfigInfo = new ChargerConfigInfo();
            newConfigInfo.parse(obj);

            Charger.configInfo = newConfigInfo;

            ConfigSerializer.save(this, "charger_config", "config_info", newConfigInfo);

            ChargerEventLogger.logConfigInfoSyncSuccess(newConfigInfo);

            syncControl.update();

            {
                sendConfigUpdated(this, getConfig(this), getConfigInfo(this));

                checkForceOpenCharger(getConfig(this), getConfigInfo(this));
                checkForceOpenLocker(getConfig(this), getConfigInfo(this));
            }
        } catch (final Exception e) {
            logger.error("syncConfigInfo", e);
        }
    }

    private long getLastTimeUserDisableCharger() {
        final SharedPreferences preferences = getPreferences(this);

        return preferences.getLong("last_time_user_disable_charger", ChargerSystem.getReferenceTime(this));
    }

    private void setLastTimeUserDisableCharger(final long time) {
        final SharedPreferences preferences = getPreferences(this);

        final SharedPreferences.Editor editor = preferences.edit();

        editor.putLong("last_time_user_disable_charger", time);

        editor.apply();
    }

    public void onUserChangeCharger(final boolean charger) {
        if (logger.isDebugEnabled()) {
            logger.debug("onUserChangeCharger charger:" + charger);
        }

        if (charger) {
            return;
        }

        setLastTimeUserDisableCharger(System.currentTimeMillis());
    }

    private boolean enforceCharger() {
        if (logger.isDebugEnabled()) {
            logger.debug("enforceCharger");
        }

        final ChargerConfig oldConfig = getConfig(this);
        final ChargerConfig newConfig = new ChargerConfig(oldConfig);

        {
            {
                newConfig.setChargerEnabled(true);
            }

            final boolean changed = !newConfig.isSame(oldConfig);

            if (!changed) {
                return false;
            }

            Charger.config = newConfig;

            ConfigSerializer.save(this, "charger_config", "config", newConfig);
        }

        {
            final ChargerConfigInfo oldConfigInfo = getConfigInfo(this);
            final ChargerConfigInfo newConfigInfo = new ChargerConfigInfo(oldConfigInfo);

            {
                newConfigInfo.getChargerSettings().setEnabled(true);
            }

            final boolean changed = !newConfigInfo.isSameAs(oldConfigInfo);

            if (!changed) {
                return false;
            }

            Charger.configInfo = newConfigInfo;

            ConfigSerializer.save(this, "charger_config", "config_info", newConfigInfo);
        }

        return true;
    }

    private void checkForceOpenCharger(final ChargerConfig config, final ChargerConfigInfo configInfo) {
        if (logger.isDebugEnabled()) {
            logger.debug("checkForceOpenCharger config:" + ConfigSerializer.toDebugString(config) + " configInfo:"
                    + ConfigSerializer.toDebugString(configInfo));
        }

        if (null == config || null == configInfo) {
            return;
        }

        final boolean charger = ChargerRules.ForceChargerRules.isChargerEnabled(config);

        if (charger) {
            return;
        }

        final long currentTime = System.currentTimeMillis();

        final SharedPreferences preferences = getPreferences(this);

        final SharedPreferences.Editor editor = preferences.edit();

        boolean changed = false;

        {
            final int enforceChargerNumber = preferences.getInt("enforce_charger_number", 0);

            final int newEnforceChargerNumber = ChargerRules.ForceChargerRules.getEnforceChargerNumber(configInfo);

            if (enforceChargerNumber < newEnforceChargerNumber) {
                if (logger.isDebugEnabled()) {
                    logger.debug("enforceCharger enforceChargerNumber:" + enforceChargerNumber
                            + " newEnforceChargerNumber:" + newEnforceChargerNumber);
                }

                ChargerEventLogger.logEnforceCharger(newEnforceChargerNumber, configInfo);

                if (enforceChargerNumber > 0) {
                    enforceCharger();
                }

                editor.putInt("enforce_charger_number", newEnforceChargerNumber);

                changed = true;
            }
        }

        {
            final boolean autoEnforceCharger = ChargerRules.ForceChargerRules.isAutoEnforceCharger(configInfo);

            final long lastTimeUserDisableCharger = getLastTimeUserDisableCharger();

            final int autoEnforceChargerCount = preferences.getInt("auto_enforce_charger_count", 0);

            final long interval;

            if (0 == autoEnforceChargerCount) {
                interval = ChargerRules.ForceChargerRules.getFirstAutoEnforceInterval(configInfo);
            } else {
                interval = ChargerRules.ForceChargerRules.getAutoEnforceInterval(configInfo);
            }

            if (autoEnforceCharger && currentTime - lastTimeUserDisableCharger > interval) {
                if (logger.isDebugEnabled()) {
                    logger.debug("autoEnforceCharger"
                            + " lastTimeUserDisableCharger:" + lastTimeUserDisableCharger
                            + " autoEnforceChargerCount:" + autoEnforceChargerCount
                            + " interval:" + interval);
                }

                ChargerEventLogger.logAutoEnforceCharger(autoEnforceChargerCount, configInfo);

                enforceCharger();

                editor.putLong("auto_enforce_charger_last_time", currentTime);
                editor.putInt("auto_enforce_charger_count", autoEnforceChargerCount + 1);

                changed = true;
            }
        }

        if (changed) {
            editor.apply();

            sendConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    private long getLastTimeUserDisableLocker() {
        final SharedPreferences preferences = getPreferences(this);

        return preferences.getLong("last_time_user_disable_locker", ChargerSystem.getReferenceTime(this));
    }

    private void setLastTimeUserDisableLocker(final long time) {
        final SharedPreferences preferences = getPreferences(this);

        final SharedPreferences.Editor editor = preferences.edit();

        editor.putLong("last_time_user_disable_locker", time);

        editor.apply();
    }

    public void onUserChangeLocker(final boolean locker) {
        if (logger.isDebugEnabled()) {
            logger.debug("onUserChangeLocker locker:" + locker);
        }

        if (locker) {
            return;
        }

        setLastTimeUserDisableLocker(System.currentTimeMillis());
    }

    private boolean enforceLocker() {
        if (logger.isDebugEnabled()) {
            logger.debug("enforceLocker");
        }

        final ChargerConfig oldConfig = getConfig(this);

        final ChargerConfig newConfig = new ChargerConfig(oldConfig);

        {
            newConfig.setLockerEnabled(true);
        }

        final boolean changed = !newConfig.isSame(oldConfig);

        if (!changed) {
            return false;
        }

        Charger.config = newConfig;

        ConfigSerializer.save(this, "charger_config", "config", newConfig);

        return true;
    }

    private void checkForceOpenLocker(final ChargerConfig config, final ChargerConfigInfo configInfo) {
        if (logger.isDebugEnabled()) {
            logger.debug("checkForceOpenLocker config:" + ConfigSerializer.toDebugString(config) + " configInfo:"
                    + ConfigSerializer.toDebugString(configInfo));
        }

        if (null == config || null == configInfo) {
            return;
        }

        final boolean locker = ChargerRules.ForceLockerRules.isLockerEnabled(config);

        if (locker) {
            return;
        }

        final long currentTime = System.currentTimeMillis();

        final SharedPreferences preferences = getPreferences(this);

        final SharedPreferences.Editor editor = preferences.edit();

        boolean changed = false;

        {
            final int enforceLockerNumber = preferences.getInt("enforce_locker_number", 0);

            final int newEnforceLockerNumber = ChargerRules.ForceLockerRules.getEnforceLockerNumber(configInfo);

            if (enforceLockerNumber < newEnforceLockerNumber) {
                if (logger.isDebugEnabled()) {
                    logger.debug("enforceLocker enforceLockerNumber:" + enforceLockerNumber
                            + " newEnforceLockerNumber:" + newEnforceLockerNumber);
                }

                ChargerEventLogger.logEnforceLocker(newEnforceLockerNumber, configInfo);

                if (enforceLockerNumber > 0) {
                    enforceLocker();
                }

                editor.putInt("enforce_locker_number", newEnforceLockerNumber);

                changed = true;
            }
        }

        {
            final boolean autoEnforceLocker = ChargerRules.ForceLockerRules.isAutoEnforceLocker(configInfo);

            final long lastTimeUserDisableLocker = getLastTimeUserDisableLocker();

            final int autoEnforceLockerCount = preferences.getInt("auto_enforce_locker_count", 0);

            final long interval;

            if (0 == autoEnforceLockerCount) {
                interval = ChargerRules.ForceLockerRules.getFirstAutoEnforceInterval(configInfo);
            } else {
                interval = ChargerRules.ForceLockerRules.getAutoEnforceInterval(configInfo);
            }

            if (autoEnforceLocker && currentTime - lastTimeUserDisableLocker > interval) {
                if (logger.isDebugEnabled()) {
                    logger.debug("autoEnforceLocker"
                            + " lastTimeUserDisableLocker:" + lastTimeUserDisableLocker
                            + " autoEnforceLockerCount:" + autoEnforceLockerCount
                            + " interval:" + interval);
                }

                ChargerEventLogger.logAutoEnforceLocker(autoEnforceLockerCount, configInfo);

                enforceLocker();

                editor.putLong("auto_enforce_locker_last_time", currentTime);
                editor.putInt("auto_enforce_locker_count", autoEnforceLockerCount + 1);

                changed = true;
            }
        }

        if (changed) {
            editor.apply();

            sendConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    public static String toFileName(final String url) {
        try {
            return Md5Util.md5(url);
        } catch (final Exception e) {
            return null;
        }
    }

    private static File getFileInDir(final File dir, final String url) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }

        final String fileName = toFileName(url);

        final File file = new File(dir, fileName);

        return file;
    }

    public static File getCacheFile(final Context context, final String url) {
        return getFileInDir(getCacheDir(context), url);
    }

    public static File getCacheDir(final Context context) {
        final String cachePath;

        final boolean hasSd = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

        if (hasSd) {
            final StringBuilder builder = new StringBuilder();

            builder.append(Environment.getExternalStorageDirectory());
            builder.append("/");
            builder.append(context.getPackageName());

            cachePath = builder.toString();
        } else {
            final StringBuilder builder = new StringBuilder();

            builder.append(context.getCacheDir());

            cachePath = builder.toString();
        }

        final File dir = new File(cachePath + "/charger");

        return dir;
    }

    public static String downloadResource(final Context context, final String cachePath, final String url) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }

        final String fileName = toFileName(url);

        final File file = new File(cachePath, fileName);

        if (file.exists()) {
            if (logger.isDebugEnabled()) {
                logger.debug("downloadResource already exists url:" + url);
            }

            return file.getAbsolutePath();
        }

        final File tmpFile = new File(cachePath, fileName + ".tmp");

        InputStream input = null;
        OutputStream output = null;

        try {
            input = HttpUtil.openStream(url);

            output = new FileOutputStream(tmpFile);

            StreamUtil.copy(input, output);

            input.close();
            output.close();

            if (!tmpFile.renameTo(file)) {
                return null;
            }

            if (logger.isDebugEnabled()) {
                logger.debug("downloadResource cache url:" + url + " path:" + file.getAbsolutePath());
            }

            return file.getAbsolutePath();
        } catch (final Exception e) {
            logger.error("downloadResource url:" + url, e);
            return null;
        } finally {
            StreamUtil.closeQuietly(input);
            StreamUtil.closeQuietly(output);
        }
    }

    public boolean checkResource() {
        if (logger.isDebugEnabled()) {
            logger.debug("checkResource");
        }

        final ChargerConfigInfo configInfo = getConfigInfo(this);

        if (null == configInfo) {
            if (logger.isDebugEnabled()) {
                logger.debug("checkResource no config");
            }

            return true;
        }

        final File dir = getCacheDir(this);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        final List<String> urlList = new ArrayList<String>();

        {
            final String res = ChargerRules.ForceChargerRules.getResourceUrl(configInfo);

            if (!StringUtil.isEmpty(res)) {
                urlList.add(res);
            }
        }

        {
            final String res = ChargerRules.ForceLockerRules.getResourceUrl(configInfo);

            if (!StringUtil.isEmpty(res)) {
                urlList.add(res);
            }
        }

        {
            final String res = ChargerRules.ResourceRules.getResourceUrl(configInfo);

            if (!StringUtil.isEmpty(res)) {
                urlList.add(res);
            }
        }

        {
            final String res = ChargerRules.NotificationRules.getResourceUrl(configInfo);

            if (!StringUtil.isEmpty(res)) {
                urlList.add(res);
            }
        }

        for (final String url : urlList) {
            downloadResource(this, dir.getAbsolutePath(), url);
        }

        return true;
    }
}
