/*
 * Turns charger, locker, defender, notification and ad lifecycle calls into analytics events sent
 * to one static provider under the category chargersdk. Each public method builds its action name
 * and converts its arguments to strings: booleans become "1" or "0", numbers become decimal
 * strings, and the config info becomes a description string. It then hands them to one of two
 * private senders. sendEvent calls provider.onEvent with label, value, extra and eid, and
 * sendCountableEvent calls provider.onSimpleEvent with action and label only. setProvider must run
 * before events are delivered; until then every call is logged as an error and dropped.
 */
package unnamed;

public class ChargerAnalytics
{
    /**
     * This field is shared by every caller and read on each send without any locking. While it is
     * null, both senders log and return.
     */
    static ChargeSdk.EventProvider provider;

    /**
     * Logs at error level when an event has no provider and at debug level before each delivered
     * event.
     */
    static final Logger logger = LoggerFactory.getLogger("Analytics");

    public ChargerAnalytics()
    {
    }

    /**
     * Replaces the provider for every later call, and a null argument switches delivery off again.
     */
    public static void setProvider(ChargeSdk.EventProvider provider)
    {
        ChargerAnalytics.provider = provider;
    }

    /**
     * This is the full-event path. Category is fixed to chargersdk, and the five strings pass
     * through as given, any of which may be null. For example, sendEvent("a", null, "1", null,
     * "d") becomes onEvent("chargersdk", "a", null, "1", null, "d").
     */
    private static void sendEvent(String action, String label, String value, String extra, String eid)
    {
        if (provider == null)
        {
            logger.error("sendEvent without provider category:chargersdk action:" + action + " label:" + label + " value:" + value + " extra:" + extra + " eid:" + eid);
            return;
        }
        // Checking the level first means the debug string is built only when debug logging is on.
        // The error path above builds its string on every dropped event.
        if (logger.isDebugEnabled())
        {
            logger.debug("sendEvent category:chargersdk action:" + action + " label:" + label + " value:" + value + " extra:" + extra + " eid:" + eid);
        }
        provider.onEvent("chargersdk", action, label, value, extra, eid);
    }

    /**
     * Converts the config info into the eid string through ChargerConfigInfoUtil.describe. Every
     * public method reaches this overload except logInit, the three config-sync methods and
     * logNoOp.
     */
    private static void sendEvent(String action, String label, String value, String extra, ChargerConfigInfo configInfo)
    {
        sendEvent(action, label, value, extra, ChargerConfigInfoUtil.describe(configInfo));
    }

    /**
     * The lighter path sends only action and label through onSimpleEvent. It is used for init and
     * config-sync events.
     */
    private static void sendCountableEvent(String action, String label)
    {
        if (provider == null)
        {
            logger.error("sendCountableEvent without provider category:chargersdk action:" + action + " label:" + label);
            return;
        }
        if (logger.isDebugEnabled())
        {
            logger.debug("sendCountableEvent category:chargersdk action:" + action + " label:" + label);
        }
        provider.onSimpleEvent("chargersdk", action, label);
    }

    /**
     * The label is "true" or "false" only when a config exists and hasSwitch reports a switch. A
     * null config, or one without a switch, gives "default".
     */
    public static void logInit(ChargerConfig chargerconfig)
    {
        String s = "default";
        if (chargerconfig != null && chargerconfig.hasSwitch())
        {
            s = Boolean.toString(chargerconfig.isSwitchOn());
        }
        sendCountableEvent("chargersdk_init", s);
    }

    public static void logConfigInfoSyncSuccess(ChargerConfigInfo chargerconfiginfo)
    {
        // Here the config description becomes the label, whereas sendEvent places it in the eid
        // slot.
        sendCountableEvent("chargersdk_config_info_sync_success", ChargerConfigInfoUtil.describe(chargerconfiginfo));
    }

    public static void logConfigInfoSyncFailed(int i)
    {
        // The int becomes the label as a decimal string; for example, 3 becomes "3".
        sendCountableEvent("chargersdk_config_info_sync_failed", Integer.toString(i));
    }

    /**
     * This method has the same layout as the sync-failed event, with a different action.
     */
    public static void logConfigInfoSyncNotChanged(int i)
    {
        sendCountableEvent("chargersdk_config_info_sync_not_changed", Integer.toString(i));
    }

    /**
     * The flag goes out as value "1" or "0", and the label stays null. For example, true with info
     * gives onEvent(chargersdk, chargersdk_user_change_charger, null, "1", null, describe(info)).
     */
    public static void logUserChangeCharger(boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s = "0";
        if (flag)
        {
            s = "1";
        }
        sendEvent("chargersdk_user_change_charger", null, s, null, chargerconfiginfo);
    }

    /**
     * The three resource-id events carry no label, value or extra; only the action and config
     * description distinguish them.
     */
    public static void logUserChangeTitleResourceId(ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_user_change_title_resource_id", null, null, null, chargerconfiginfo);
    }

    public static void logUserChangeIconResourceId(ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_user_change_icon_resource_id", null, null, null, chargerconfiginfo);
    }

    public static void logUserChangeNameDescResourceId(ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_user_change_name_desc_resource_id", null, null, null, chargerconfiginfo);
    }

    /**
     * The int goes into value, not label; for example, 2 becomes value "2" with a null label.
     */
    public static void logEnforceCharger(int i, ChargerConfigInfo chargerconfiginfo)
    {
        String s = Integer.toString(i);
        sendEvent("chargersdk_enforce_charger", null, s, null, chargerconfiginfo);
    }

    /**
     * This method has the same layout as logEnforceCharger, with a different action.
     */
    public static void logAutoEnforceCharger(int i, ChargerConfigInfo chargerconfiginfo)
    {
        String s = Integer.toString(i);
        sendEvent("chargersdk_auto_enforce_charger", null, s, null, chargerconfiginfo);
    }

    /**
     * The screen, battery, power and show events that follow send only the action and the config
     * description.
     */
    public static void logOnScreenOff(ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_on_screen_off", null, null, null, chargerconfiginfo);
    }

    public static void logOnScreenOn(ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_on_screen_on", null, null, null, chargerconfiginfo);
    }

    public static void logOnUserPresent(ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_on_user_present", null, null, null, chargerconfiginfo);
    }

    /**
     * The state string becomes the label unchanged, including null.
     */
    public static void logOnStateChanged(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_on_state_changed", s, null, null, chargerconfiginfo);
    }

    public static void logOnBatteryLow(ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_on_battery_low", null, null, null, chargerconfiginfo);
    }

    public static void logOnBatteryOkay(ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_on_battery_okay", null, null, null, chargerconfiginfo);
    }

    public static void logOnPowerConnected(ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_on_power_connected", null, null, null, chargerconfiginfo);
    }

    public static void logOnPowerDisconnected(ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_on_power_disconnected", null, null, null, chargerconfiginfo);
    }

    public static void logOnShowCharger(ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_on_show_charger", null, null, null, chargerconfiginfo);
    }

    /**
     * Preload-check events put the first string in label and the second in value. Extra stays null
     * except in the count-limit variant.
     */
    public static void logPreloadCheckStart(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_preload_check_start", s, s1, null, chargerconfiginfo);
    }

    public static void logPreloadCheckFailFuncClosed(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_preload_check_fail_func_closed", s, s1, null, chargerconfiginfo);
    }

    public static void logPreloadCheckFailNoConfig(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_preload_check_fail_no_config", s, s1, null, chargerconfiginfo);
    }

    /**
     * The count goes into extra as a decimal string. For example, ("p", "q", 5) gives label "p",
     * value "q" and extra "5".
     */
    public static void logPreloadCheckFailCountLimit(String s, String s1, int i, ChargerConfigInfo chargerconfiginfo)
    {
        String s2 = Integer.toString(i);
        sendEvent("chargersdk_preload_check_fail_count_limit", s, s1, s2, chargerconfiginfo);
    }

    public static void logPreloadCheckFailTimePeriodLimit(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_preload_check_fail_time_period_limit", s, s1, null, chargerconfiginfo);
    }

    public static void logPreloadCheckFailLocationDisabled(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_preload_check_fail_location_disabled", s, s1, null, chargerconfiginfo);
    }

    public static void logPreloadCheckFailNoNetwork(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_preload_check_fail_no_network", s, s1, null, chargerconfiginfo);
    }

    /**
     * Ad preload events use the preload-check layout: s as label and s1 as value.
     */
    public static void logAdPreloadStart(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_ad_preload_start", s, s1, null, chargerconfiginfo);
    }

    public static void logAdPreloadLoaded(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_ad_preload_loaded", s, s1, null, chargerconfiginfo);
    }

    public static void logAdPreloadFailed(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_ad_preload_failed", s, s1, null, chargerconfiginfo);
    }

    public static void logAdPreloadInterstitialLoaded(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_ad_preload_interstitial_loaded", s, s1, null, chargerconfiginfo);
    }

    /**
     * Ad load events leave label null and place their single string in value.
     */
    public static void logAdLoadStart(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_ad_load_start", null, s, null, chargerconfiginfo);
    }

    public static void logAdLoadLoaded(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_ad_load_loaded", null, s, null, chargerconfiginfo);
    }

    public static void logAdLoadFailed(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_ad_load_failed", null, s, null, chargerconfiginfo);
    }

    public static void logAdLoadInterstitialLoaded(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_ad_load_interstitial_loaded", null, s, null, chargerconfiginfo);
    }

    /**
     * Ad interaction events (added, clicked, cancel, privacy icon) use the ad-load layout: null
     * label and s as value.
     */
    public static void logAdAdded(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_ad_added", null, s, null, chargerconfiginfo);
    }

    public static void logAdClicked(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_ad_clicked", null, s, null, chargerconfiginfo);
    }

    public static void logAdCancel(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_ad_cancel", null, s, null, chargerconfiginfo);
    }

    public static void logAdPrivacyIconClicked(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_ad_privacy_icon_clicked", null, s, null, chargerconfiginfo);
    }

    /**
     * Single-string check events put s in label; value and extra stay null.
     */
    public static void logChargerCheckStart(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_charger_check_start", s, null, null, chargerconfiginfo);
    }

    public static void logChargerCheckFailCalling(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_charger_check_fail_calling", s, null, null, chargerconfiginfo);
    }

    public static void logChargerCheckFailNotPlugged(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_charger_check_fail_not_plugged", s, null, null, chargerconfiginfo);
    }

    public static void logChargerCheckFailFuncClosed(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_charger_check_fail_func_closed", s, null, null, chargerconfiginfo);
    }

    /**
     * The flag goes into value as "1" or "0", beside s as the label.
     */
    public static void logChargerCheckFailChargerClosed(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_charger_check_fail_charger_closed", s, s1, null, chargerconfiginfo);
    }

    public static void logChargerCheckFailNoConfig(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_charger_check_fail_no_config", s, null, null, chargerconfiginfo);
    }

    /**
     * The two longs fill value and extra in argument order. For example, l=60 and l1=30 give value
     * "60" and extra "30".
     */
    public static void logChargerCheckFailIntervalLimit(String s, long l, long l1, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = Long.toString(l);
        String s2 = Long.toString(l1);
        sendEvent("chargersdk_charger_check_fail_interval_limit", s, s1, s2, chargerconfiginfo);
    }

    /**
     * This method uses the interval-limit layout with ints: i goes into value and j into extra.
     */
    public static void logChargerCheckFailCountLimit(String s, int i, int j, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = Integer.toString(i);
        String s2 = Integer.toString(j);
        sendEvent("chargersdk_charger_check_fail_count_limit", s, s1, s2, chargerconfiginfo);
    }

    public static void logChargerCheckFailNoNetwork(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_charger_check_fail_no_network", s, null, null, chargerconfiginfo);
    }

    /**
     * Here the second string goes into value, unlike the single-string check failures.
     */
    public static void logChargerCheckFailPriorPkg(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_charger_check_fail_prior_pkg", s, s1, null, chargerconfiginfo);
    }

    public static void logChargerCheckFailNoAdOpen(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_charger_check_fail_no_ad_open", s, s1, null, chargerconfiginfo);
    }

    /**
     * Launch events fill label, value and extra. s is the label, the flag becomes value, and i
     * becomes extra. For example, ("a", true, 3) gives "a", "1", "3".
     */
    public static void logChargerLaunch(String s, boolean flag, int i, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        String s2 = Integer.toString(i);
        sendEvent("chargersdk_charger_launch", s, s1, s2, chargerconfiginfo);
    }

    /**
     * Relaunch, attach, detach, settings-button and user-closed events share the label-plus-flag
     * layout, with extra null.
     */
    public static void logChargerRelaunch(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_charger_relaunch", s, s1, null, chargerconfiginfo);
    }

    public static void logChargerAttachWindow(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_charger_attach_window", s, s1, null, chargerconfiginfo);
    }

    public static void logChargerDetachWindow(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_charger_detach_window", s, s1, null, chargerconfiginfo);
    }

    public static void logChargerBtnSettingClicked(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_charger_btn_setting_clicked", s, s1, null, chargerconfiginfo);
    }

    public static void logChargerUserClosed(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_charger_user_closed", s, s1, null, chargerconfiginfo);
    }

    /**
     * This method has the same shape as logUserChangeCharger, with the locker action.
     */
    public static void logUserChangeLocker(boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s = "0";
        if (flag)
        {
            s = "1";
        }
        sendEvent("chargersdk_user_change_locker", null, s, null, chargerconfiginfo);
    }

    /**
     * The int goes into value as a decimal string, with label and extra null.
     */
    public static void logEnforceLocker(int i, ChargerConfigInfo chargerconfiginfo)
    {
        String s = Integer.toString(i);
        sendEvent("chargersdk_enforce_locker", null, s, null, chargerconfiginfo);
    }

    public static void logAutoEnforceLocker(int i, ChargerConfigInfo chargerconfiginfo)
    {
        String s = Integer.toString(i);
        sendEvent("chargersdk_auto_enforce_locker", null, s, null, chargerconfiginfo);
    }

    // intentionally sends nothing
    public static void logNoOp(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
    }

    /**
     * Locker check events repeat the charger check layout action for action.
     */
    public static void logLockerCheckStart(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_locker_check_start", s, null, null, chargerconfiginfo);
    }

    public static void logLockerCheckFailCalling(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_locker_check_fail_calling", s, null, null, chargerconfiginfo);
    }

    public static void logLockerCheckFailFuncClosed(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_locker_check_fail_func_closed", s, null, null, chargerconfiginfo);
    }

    /**
     * The flag goes into value, as in logChargerCheckFailChargerClosed.
     */
    public static void logLockerCheckFailLockerClosed(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_locker_check_fail_locker_closed", s, s1, null, chargerconfiginfo);
    }

    public static void logLockerCheckFailNoConfig(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_locker_check_fail_no_config", s, null, null, chargerconfiginfo);
    }

    /**
     * l goes into value and l1 into extra, as in the charger interval limit.
     */
    public static void logLockerCheckFailIntervalLimit(String s, long l, long l1, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = Long.toString(l);
        String s2 = Long.toString(l1);
        sendEvent("chargersdk_locker_check_fail_interval_limit", s, s1, s2, chargerconfiginfo);
    }

    public static void logLockerCheckFailCountLimit(String s, int i, int j, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = Integer.toString(i);
        String s2 = Integer.toString(j);
        sendEvent("chargersdk_locker_check_fail_count_limit", s, s1, s2, chargerconfiginfo);
    }

    public static void logLockerCheckFailNoNetwork(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_locker_check_fail_no_network", s, null, null, chargerconfiginfo);
    }

    /**
     * The two-string failures put s1 in value, and extra stays null.
     */
    public static void logLockerCheckFailPriorPkg(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_locker_check_fail_prior_pkg", s, s1, null, chargerconfiginfo);
    }

    public static void logLockerCheckFailNoAdOpen(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_locker_check_fail_no_ad_open", s, s1, null, chargerconfiginfo);
    }

    public static void logLockerRelaunch(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_locker_relaunch", s, s1, null, chargerconfiginfo);
    }

    public static void logLockerAttachWindow(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_locker_attach_window", s, s1, null, chargerconfiginfo);
    }

    public static void logLockerDetachWindow(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_locker_detach_window", s, s1, null, chargerconfiginfo);
    }

    public static void logLockerUserClosed(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_locker_user_closed", s, s1, null, chargerconfiginfo);
    }

    /**
     * The clean, settings and tool click events add the flag as value, like the window events.
     */
    public static void logLockerCleanClick(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_locker_clean_click", s, s1, null, chargerconfiginfo);
    }

    public static void logLockerBtnSettingClicked(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_locker_btn_setting_clicked", s, s1, null, chargerconfiginfo);
    }

    public static void logLockerBtnToolClicked(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_locker_btn_tool_clicked", s, s1, null, chargerconfiginfo);
    }

    /**
     * Defender checks add screen-on, time-period and location-disabled failures, each with only s
     * as the label.
     */
    public static void logDefenderCheckStart(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_defender_check_start", s, null, null, chargerconfiginfo);
    }

    public static void logDefenderCheckFailScreenOn(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_defender_check_fail_screen_on", s, null, null, chargerconfiginfo);
    }

    public static void logDefenderCheckFailCalling(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_defender_check_fail_calling", s, null, null, chargerconfiginfo);
    }

    public static void logDefenderCheckFailFuncClosed(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_defender_check_fail_func_closed", s, null, null, chargerconfiginfo);
    }

    public static void logDefenderCheckFailNoConfig(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_defender_check_fail_no_config", s, null, null, chargerconfiginfo);
    }

    /**
     * l goes into value and l1 into extra; for example, 10 and 20 give "10" and "20".
     */
    public static void logDefenderCheckFailIntervalLimit(String s, long l, long l1, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = Long.toString(l);
        String s2 = Long.toString(l1);
        sendEvent("chargersdk_defender_check_fail_interval_limit", s, s1, s2, chargerconfiginfo);
    }

    /**
     * i goes into value and j into extra, as for the other count limits.
     */
    public static void logDefenderCheckFailCountLimit(String s, int i, int j, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = Integer.toString(i);
        String s2 = Integer.toString(j);
        sendEvent("chargersdk_defender_check_fail_count_limit", s, s1, s2, chargerconfiginfo);
    }

    public static void logDefenderCheckFailTimePeriodLimit(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_defender_check_fail_time_period_limit", s, null, null, chargerconfiginfo);
    }

    public static void logDefenderCheckFailLocationDisabled(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_defender_check_fail_location_disabled", s, null, null, chargerconfiginfo);
    }

    public static void logDefenderCheckFailNoNetwork(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_defender_check_fail_no_network", s, null, null, chargerconfiginfo);
    }

    public static void logDefenderCheckFailPriorPkg(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_defender_check_fail_prior_pkg", s, s1, null, chargerconfiginfo);
    }

    /**
     * s1 goes into value, with the same layout as the no-ad-open failures of charger and locker.
     */
    public static void logDefenderCheckFailNoAdCached(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_defender_check_fail_no_ad_cached", s, s1, null, chargerconfiginfo);
    }

    /**
     * This method uses the same three-slot layout as logChargerLaunch.
     */
    public static void logDefenderLaunch(String s, boolean flag, int i, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        String s2 = Integer.toString(i);
        sendEvent("chargersdk_defender_launch", s, s1, s2, chargerconfiginfo);
    }

    public static void logDefenderRelaunch(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_defender_relaunch", s, s1, null, chargerconfiginfo);
    }

    public static void logDefenderAttachWindow(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_defender_attach_window", s, s1, null, chargerconfiginfo);
    }

    public static void logDefenderDetachWindow(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_defender_detach_window", s, s1, null, chargerconfiginfo);
    }

    public static void logDefenderUserClosed(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_defender_user_closed", s, s1, null, chargerconfiginfo);
    }

    /**
     * Notification checks reuse the defender failure set, adding not-app-or-home and cancel. Each
     * two-string variant sends s1 as value.
     */
    public static void logNotificationCheckStart(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_notification_check_start", s, null, null, chargerconfiginfo);
    }

    public static void logNotificationCheckFailCalling(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_notification_check_fail_calling", s, null, null, chargerconfiginfo);
    }

    public static void logNotificationCheckFailFuncClosed(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_notification_check_fail_func_closed", s, null, null, chargerconfiginfo);
    }

    public static void logNotificationCheckFailNoConfig(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_notification_check_fail_no_config", s, null, null, chargerconfiginfo);
    }

    public static void logNotificationCheckFailIntervalLimit(String s, long l, long l1, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = Long.toString(l);
        String s2 = Long.toString(l1);
        sendEvent("chargersdk_notification_check_fail_interval_limit", s, s1, s2, chargerconfiginfo);
    }

    public static void logNotificationCheckFailCountLimit(String s, int i, int j, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = Integer.toString(i);
        String s2 = Integer.toString(j);
        sendEvent("chargersdk_notification_check_fail_count_limit", s, s1, s2, chargerconfiginfo);
    }

    public static void logNotificationCheckFailTimePeriodLimit(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_notification_check_fail_time_period_limit", s, null, null, chargerconfiginfo);
    }

    public static void logNotificationCheckFailLocationDisabled(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_notification_check_fail_location_disabled", s, null, null, chargerconfiginfo);
    }

    public static void logNotificationCheckFailNoNetwork(String s, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_notification_check_fail_no_network", s, null, null, chargerconfiginfo);
    }

    public static void logNotificationCheckFailPriorPkg(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_notification_check_fail_prior_pkg", s, s1, null, chargerconfiginfo);
    }

    public static void logNotificationCheckFailNoAdCached(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_notification_check_fail_no_ad_cached", s, s1, null, chargerconfiginfo);
    }

    public static void logNotificationCheckFailNotAppOrHome(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_notification_check_fail_not_app_or_home", s, s1, null, chargerconfiginfo);
    }

    /**
     * A cancel is logged with two strings and no flag.
     */
    public static void logNotificationCancel(String s, String s1, ChargerConfigInfo chargerconfiginfo)
    {
        sendEvent("chargersdk_notification_cancel", s, s1, null, chargerconfiginfo);
    }

    /**
     * Notification panel events carry s as the label and the flag as value, with extra null.
     */
    public static void logNotificationPanelLaunch(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_notification_panel_launch", s, s1, null, chargerconfiginfo);
    }

    public static void logNotificationPanelRelaunch(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_notification_panel_relaunch", s, s1, null, chargerconfiginfo);
    }

    public static void logNotificationPanelAttachWindow(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_notification_panel_attach_window", s, s1, null, chargerconfiginfo);
    }

    public static void logNotificationPanelDetachWindow(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_notification_panel_detach_window", s, s1, null, chargerconfiginfo);
    }

    /**
     * This is the last panel event, following the same label-plus-flag layout as launch, relaunch,
     * attach and detach.
     */
    public static void logNotificationPanelUserClosed(String s, boolean flag, ChargerConfigInfo chargerconfiginfo)
    {
        String s1 = "0";
        if (flag)
        {
            s1 = "1";
        }
        sendEvent("chargersdk_notification_panel_user_closed", s, s1, null, chargerconfiginfo);
    }
}
