package unnamed;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.Calendar;

/** Null-safe readers of the charger configs, and the extras the charger screens carry. */
public class ChargerRules {
    private static final String CHANCE = "chance";
    private static final String SLOT_ID = "slot_id";
    private static final String CONFIG = "config";
    private static final String CONFIG_INFO = "config_info";
    private static final String BACKGROUND_FILE_PATH = "background_file_path";
    private static final String WAKE_UP = "wake_up";

    public static String getChance(Bundle args) {
        return args != null ? args.getString(CHANCE) : null;
    }

    public static String getSlotId(Bundle args) {
        return args != null ? args.getString(SLOT_ID) : null;
    }

    public static ChargerConfig getConfig(Bundle args) {
        return args != null ? ConfigSerializer.fromBytes(args.getByteArray(CONFIG), ChargerConfig.class) : null;
    }

    public static ChargerConfigInfo getConfigInfo(Bundle args) {
        return args != null ? ConfigSerializer.fromBytes(args.getByteArray(CONFIG_INFO), ChargerConfigInfo.class) : null;
    }

    public static String getBackgroundFilePath(Bundle args) {
        return args != null ? args.getString(BACKGROUND_FILE_PATH) : null;
    }

    public static void putArgs(Bundle args, String chance, String slotId, ChargerConfig config,
                               ChargerConfigInfo configInfo, String backgroundFilePath) {
        args.putString(CHANCE, chance);
        args.putString(SLOT_ID, slotId);
        args.putByteArray(CONFIG, ConfigSerializer.toBytes(config));
        args.putByteArray(CONFIG_INFO, ConfigSerializer.toBytes(configInfo));
        args.putString(BACKGROUND_FILE_PATH, backgroundFilePath);
    }

    public static void putExtras(Intent intent, String chance, String slotId, ChargerConfig config,
                                 ChargerConfigInfo configInfo, String backgroundFilePath) {
        Bundle extras = new Bundle();
        putArgs(extras, chance, slotId, config, configInfo, backgroundFilePath);
        intent.putExtras(extras);
    }

    public static boolean hasWakeUpFlag(Intent intent) {
        return intent != null && intent.getBooleanExtra(WAKE_UP, false);
    }

    public static void setWakeUpFlag(Bundle args) {
        args.putBoolean(WAKE_UP, true);
    }

    public static boolean isUseRealUserPresent(ChargerConfig config) {
        return config != null && config.isUseRealUserPresent();
    }

    /** period = {start hour, end hour}; null means all day. */
    public static boolean isTimeInPeriod(long now, int[] period) {
        if (period == null) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return period[0] <= period[1] ? period[0] <= hour && hour < period[1] : hour >= period[0] || hour < period[1];
    }

    static JSONObject section(ChargerConfigInfo configInfo, String name) {
        JSONObject section = configInfo != null ? configInfo.getSection(name) : null;
        return section != null ? section : new JSONObject();
    }

    static AutoEnforceInfo autoEnforce(ChargerConfigInfo configInfo, String name) {
        AutoEnforceInfo info = new AutoEnforceInfo();
        JSONObject json = section(configInfo, name).optJSONObject("auto_enforce");
        try {
            if (json != null) {
                info.readFromJson(json);
            }
        } catch (Exception e) {
            return new AutoEnforceInfo();
        }
        return info;
    }

    static int[] timePeriod(ChargerConfigInfo configInfo, String name) {
        JSONObject period = section(configInfo, name).optJSONObject("time_period");
        return period != null ? new int[]{period.optInt("start"), period.optInt("end", 24)} : null;
    }

    /** Checks shared by the charging screen, the locker and the defender. */
    static class ScreenRules {
        static boolean isFunctionOpen(ChargerConfigInfo configInfo, String name) {
            return section(configInfo, name).optBoolean("enabled");
        }

        static String getResourceUrl(ChargerConfigInfo configInfo, String name) {
            return section(configInfo, name).optString("resource_url", null);
        }

        static int getDailyShowLimit(ChargerConfigInfo configInfo, String name) {
            return section(configInfo, name).optInt("daily_limit", Integer.MAX_VALUE);
        }

        static long getShowInterval(ChargerConfigInfo configInfo, String name) {
            return section(configInfo, name).optLong("interval", 0);
        }

        static boolean isAdOptional(ChargerConfigInfo configInfo, String name) {
            return section(configInfo, name).optBoolean("ad_optional");
        }
    }

    public static class ForceChargerRules {
        public static boolean isFunctionOpen(ChargerConfigInfo configInfo) {
            return ScreenRules.isFunctionOpen(configInfo, "charger");
        }

        public static boolean isChargerEnabled(ChargerConfig config) {
            return config != null && config.isChargerEnabled();
        }

        public static int getEnforceChargerNumber(ChargerConfigInfo configInfo) {
            return section(configInfo, "charger").optInt("enforce_number");
        }

        public static boolean isAutoEnforceCharger(ChargerConfigInfo configInfo) {
            return autoEnforce(configInfo, "charger").getAutoEnforce() == 1;
        }

        public static long getFirstAutoEnforceInterval(ChargerConfigInfo configInfo) {
            return autoEnforce(configInfo, "charger").getFirstEnforceOnTime();
        }

        public static long getAutoEnforceInterval(ChargerConfigInfo configInfo) {
            return autoEnforce(configInfo, "charger").getEnforceOnTime();
        }

        public static String getResourceUrl(ChargerConfigInfo configInfo) {
            return ScreenRules.getResourceUrl(configInfo, "charger");
        }

        public static String getBackgroundFileName(ChargerConfigInfo configInfo) {
            return getResourceUrl(configInfo);
        }

        public static int getDailyShowLimit(ChargerConfigInfo configInfo) {
            return ScreenRules.getDailyShowLimit(configInfo, "charger");
        }

        public static long getShowInterval(ChargerConfigInfo configInfo) {
            return ScreenRules.getShowInterval(configInfo, "charger");
        }

        public static boolean isAdOptional(ChargerConfigInfo configInfo) {
            return ScreenRules.isAdOptional(configInfo, "charger");
        }

        public static boolean isForceCharger(ChargerConfigInfo configInfo) {
            return section(configInfo, "charger").optBoolean("force_charger");
        }
    }

    public static class ForceLockerRules {
        public static boolean isFunctionOpen(ChargerConfigInfo configInfo) {
            return ScreenRules.isFunctionOpen(configInfo, "locker");
        }

        public static boolean hasConfig(ChargerConfigInfo configInfo) {
            return configInfo != null && configInfo.getSection("locker") != null;
        }

        public static boolean isLockerEnabled(ChargerConfig config) {
            return config != null && config.isLockerEnabled();
        }

        public static int getEnforceLockerNumber(ChargerConfigInfo configInfo) {
            return section(configInfo, "locker").optInt("enforce_number");
        }

        public static boolean isAutoEnforceLocker(ChargerConfigInfo configInfo) {
            return autoEnforce(configInfo, "locker").getAutoEnforce() == 1;
        }

        public static long getFirstAutoEnforceInterval(ChargerConfigInfo configInfo) {
            return autoEnforce(configInfo, "locker").getFirstEnforceOnTime();
        }

        public static long getAutoEnforceInterval(ChargerConfigInfo configInfo) {
            return autoEnforce(configInfo, "locker").getEnforceOnTime();
        }

        public static String getResourceUrl(ChargerConfigInfo configInfo) {
            return ScreenRules.getResourceUrl(configInfo, "locker");
        }

        public static String getBackgroundFileName(ChargerConfigInfo configInfo) {
            return getResourceUrl(configInfo);
        }

        public static boolean isForceLocker(ChargerConfigInfo configInfo) {
            return section(configInfo, "locker").optBoolean("force_locker");
        }

        public static int getDailyShowLimit(ChargerConfigInfo configInfo) {
            return ScreenRules.getDailyShowLimit(configInfo, "locker");
        }

        public static long getShowInterval(ChargerConfigInfo configInfo) {
            return ScreenRules.getShowInterval(configInfo, "locker");
        }

        public static boolean isAdOptional(ChargerConfigInfo configInfo) {
            return ScreenRules.isAdOptional(configInfo, "locker");
        }
    }

    /** The defender's section, "resource". */
    public static class ResourceRules {
        public static boolean isFunctionOpen(ChargerConfigInfo configInfo) {
            return ScreenRules.isFunctionOpen(configInfo, "resource");
        }

        public static boolean hasConfig(ChargerConfigInfo configInfo) {
            return configInfo != null && configInfo.getSection("resource") != null;
        }

        public static String getResourceUrl(ChargerConfigInfo configInfo) {
            return ScreenRules.getResourceUrl(configInfo, "resource");
        }

        public static String getBackgroundFileName(ChargerConfigInfo configInfo) {
            return getResourceUrl(configInfo);
        }

        public static boolean isWakeUpOnce(ChargerConfigInfo configInfo) {
            return section(configInfo, "resource").optBoolean("wake_up_once");
        }

        public static int getDailyShowLimit(ChargerConfigInfo configInfo) {
            return ScreenRules.getDailyShowLimit(configInfo, "resource");
        }

        public static long getShowInterval(ChargerConfigInfo configInfo) {
            return ScreenRules.getShowInterval(configInfo, "resource");
        }

        public static int[] getTimePeriod(ChargerConfigInfo configInfo) {
            return timePeriod(configInfo, "resource");
        }
    }

    public static class NotificationRules {
        public static String getResourceUrl(ChargerConfigInfo configInfo) {
            return ScreenRules.getResourceUrl(configInfo, "notification");
        }

        public static String getResourceName(ChargerConfigInfo configInfo) {
            return getResourceUrl(configInfo);
        }

        public static boolean isFunctionOpen(ChargerConfigInfo configInfo) {
            return ScreenRules.isFunctionOpen(configInfo, "notification");
        }

        public static int getDailyShowCountLimit(ChargerConfigInfo configInfo) {
            return ScreenRules.getDailyShowLimit(configInfo, "notification");
        }

        public static int[] getTimePeriod(ChargerConfigInfo configInfo) {
            return timePeriod(configInfo, "notification");
        }

        public static long getNotificationTimeInterval(ChargerConfigInfo configInfo) {
            return ScreenRules.getShowInterval(configInfo, "notification");
        }

        public static boolean isPreloadPollEnabled(ChargerConfigInfo configInfo) {
            return section(configInfo, "notification").optBoolean("preload_poll");
        }

        public static long getPreloadAdInterval(ChargerConfigInfo configInfo) {
            return section(configInfo, "notification").optLong("preload_interval");
        }

        public static boolean isPreloadOnScreenOn(ChargerConfigInfo configInfo) {
            return section(configInfo, "notification").optBoolean("preload_on_screen_on");
        }

        public static boolean isPreloadOnUserPresent(ChargerConfigInfo configInfo) {
            return section(configInfo, "notification").optBoolean("preload_on_user_present");
        }

        public static boolean isDismissOnScreenOff(ChargerConfigInfo configInfo) {
            return section(configInfo, "notification").optBoolean("dismiss_on_screen_off", true);
        }

        public static boolean isShowOnHome(ChargerConfigInfo configInfo) {
            return section(configInfo, "notification").optBoolean("show_on_home", true);
        }

        public static boolean isShowOnApp(ChargerConfigInfo configInfo) {
            return section(configInfo, "notification").optBoolean("show_on_app", true);
        }

        public static int getSmallIcon(ChargerConfig config) {
            return config != null ? config.getNotificationIconResourceId() : 0;
        }

        public static boolean getWakeUpOnce(ChargerConfigInfo configInfo) {
            return section(configInfo, "notification").optBoolean("wake_up_once");
        }

        public static boolean isDismissable(ChargerConfigInfo configInfo) {
            return section(configInfo, "notification").optBoolean("dismissable", true);
        }
    }
}
