/*
 * Forwards SDK analytics events to one externally supplied provider, always under the fixed
 * category "cleanersdk". Each public send method maps an occurrence to a fixed action name and
 * encodes its arguments as label, value and extra strings. Methods that take a ConfigInfo go
 * through sendEventWithConfig, which adds an event id looked up from that config; init and config
 * sync results use the simpler countable path. setProvider has to run first, because until then
 * every event is logged as a warning and dropped. The provider sits in a static field shared by
 * all callers.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalyticsEvents {
    static final Logger LOG = LoggerFactory.getLogger("Analytics");

    /**
     * Null until setProvider is called, and each send reads it at call time. Events sent before a
     * provider exists are logged and lost, not queued for later delivery.
     */
    static CleanSdk.EventProvider provider;

    /**
     * Replaces any earlier provider. Passing null turns sending off again, since both send paths
     * then take their warning branch.
     */
    static public void setProvider(CleanSdk.EventProvider eventProvider) {
        provider = eventProvider;
    }

    /**
     * Core path for five-field events. Any of label, value, extra or eventId may be null and is
     * passed to the provider as it is. With no provider the full message is built and logged at
     * warn level instead of being sent.
     */
    static private void sendEvent(String action, String label, String value, String extra, String eventId) {
        if (provider == null) {
            LOG.warn("sendEvent without provider category:" + "cleanersdk" + " action:" + action + " label:" + label + " value:" + value + " extra:" + extra + " eid:" + eventId);
        } else {
            // This guard skips building the concatenated message when debug output is off, which
            // matters because every event goes through here.
            if (LOG.isDebugEnabled()) {
                LOG.debug("sendEvent category:" + "cleanersdk" + " action:" + action + " label:" + label + " value:" + value + " extra:" + extra + " eid:" + eventId);
            }

            provider.onEvent("cleanersdk", action, label, value, extra, eventId);
        }
    }

    /**
     * The event id is looked up through ConfigInfoUtils at send time, so it comes from the config
     * the caller passes in rather than from any state kept here.
     */
    static private void sendEventWithConfig(String action, String label, String value, String extra, ConfigInfo configInfo) {
        sendEvent(action, label, value, extra, ConfigInfoUtils.getEventId(configInfo));
    }

    /**
     * Lighter path that sends only category, action and label through onSimpleEvent. It has no
     * event id field, so callers that need one must put it in the label.
     */
    static private void sendCountableEvent(String action, String label) {
        if (provider == null) {
            LOG.warn("sendCountableEvent without provider category:" + "cleanersdk" + " action:" + action + " label:" + label);
        } else {
            if (LOG.isDebugEnabled()) {
                LOG.debug("sendCountableEvent category:" + "cleanersdk" + " action:" + action + " label:" + label);
            }

            provider.onSimpleEvent("cleanersdk", action, label);
        }
    }

    static public void sendInit(InitParams initParams) {
        // The label is "true" or "false" only when params exist and carry an explicit enabled
        // flag. A null params object and an unset flag both report "default"; params with enabled
        // set to false give "false".
        String label = initParams != null && initParams.hasEnabled() ? Boolean.toString(initParams.isEnabled()) : "default";
        sendCountableEvent("cleanersdk_init", label);
    }

    static public void sendConfigSyncSuccess(ConfigInfo configInfo) {
        // The config's event id is sent in the label slot, because the countable path has no
        // separate event id argument.
        sendCountableEvent("cleanersdk_config_info_sync_success", ConfigInfoUtils.getEventId(configInfo));
    }

    static public void sendConfigSyncFailed(int code) {
        // The code is sent as its decimal string, so 404 becomes "404". The not-changed event
        // below encodes its code the same way.
        sendCountableEvent("cleanersdk_config_info_sync_failed", Integer.toString(code));
    }

    static public void sendConfigSyncNotChanged(int code) {
        sendCountableEvent("cleanersdk_config_info_sync_not_changed", Integer.toString(code));
    }

    static public void sendUserChangeAutoClean(boolean enabled, ConfigInfo configInfo) {
        // Booleans are encoded as "1" or "0", the convention used for every flag argument in this
        // class, whether it lands in label, value or extra.
        sendEventWithConfig("cleanersdk_user_change_auto_clean", null, enabled ? "1" : "0", null, configInfo);
    }

    static public void sendUserSetMemoryThreshold(int threshold, ConfigInfo configInfo) {
        // The threshold goes to value as a decimal string; label and extra stay null.
        sendEventWithConfig("cleanersdk_user_set_memory_threshold", null, Integer.toString(threshold), null, configInfo);
    }

    static public void sendEnforceAutoClean(int value, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_enforce_auto_clean", null, Integer.toString(value), null, configInfo);
    }

    static public void sendAutoEnforceAutoClean(int value, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_enforce_auto_clean", null, Integer.toString(value), null, configInfo);
    }

    static public void sendOnScreenOff(ConfigInfo configInfo) {
        // Screen and battery lifecycle events carry no label, value or extra. Only the action name
        // and the config's event id tell them apart.
        sendEventWithConfig("cleanersdk_on_screen_off", null, null, null, configInfo);
    }

    static public void sendOnScreenOn(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_on_screen_on", null, null, null, configInfo);
    }

    static public void sendOnUserPresent(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_on_user_present", null, null, null, configInfo);
    }

    static public void sendOnShowBattery(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_on_show_battery", null, null, null, configInfo);
    }

    static public void sendOnDismissBattery(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_on_dismiss_battery", null, null, null, configInfo);
    }

    static public void sendOnBatteryKillLockscreen(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_on_battery_kill_lockscreen", null, null, null, configInfo);
    }

    /**
     * Preload events put the caller's label in the label field and the slot id in value. The plain
     * load events below leave the label null and carry only the slot id.
     */
    static public void sendAdPreloadStart(String label, String slotId, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_ad_preload_start", label, slotId, null, configInfo);
    }

    static public void sendAdPreloadLoaded(String label, String slotId, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_ad_preload_loaded", label, slotId, null, configInfo);
    }

    static public void sendAdPreloadFailed(String label, String slotId, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_ad_preload_failed", label, slotId, null, configInfo);
    }

    static public void sendAdPreloadInterstitialLoaded(String label, String slotId, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_ad_preload_interstitial_loaded", label, slotId, null, configInfo);
    }

    static public void sendAdLoadStart(String slotId, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_ad_load_start", null, slotId, null, configInfo);
    }

    static public void sendAdLoadLoaded(String slotId, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_ad_load_loaded", null, slotId, null, configInfo);
    }

    static public void sendAdLoadFailed(String slotId, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_ad_load_failed", null, slotId, null, configInfo);
    }

    static public void sendAdLoadInterstitialLoaded(String slotId, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_ad_load_interstitial_loaded", null, slotId, null, configInfo);
    }

    static public void sendAdAdded(String slotId, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_ad_added", null, slotId, null, configInfo);
    }

    static public void sendAdClicked(String slotId, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_ad_clicked", null, slotId, null, configInfo);
    }

    static public void sendAdCancel(String slotId, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_ad_cancel", null, slotId, null, configInfo);
    }

    static public void sendAdPrivacyIconClicked(String slotId, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_ad_privacy_icon_clicked", null, slotId, null, configInfo);
    }

    static public void sendAutoCleanDismissOnScreenOff(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_dismiss_clean_on_screen_off", null, null, null, configInfo);
    }

    static public void sendAutoCleanCheckStart(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_check_start", null, null, null, configInfo);
    }

    static public void sendAutoCleanCheckFailLockscreenRestricted(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_check_fail_lockscreen_restricted", null, null, null, configInfo);
    }

    static public void sendAutoCleanCheckFailBatteryShowing(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_check_fail_battery_showing", null, null, null, configInfo);
    }

    static public void sendAutoCleanCheckFailFuncClosed(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_check_fail_func_closed", null, null, null, configInfo);
    }

    static public void sendAutoCleanCheckFailAutoCleanClosed(boolean first, boolean second, ConfigInfo configInfo) {
        // The two flags go to value and extra in that order, so first true and second false give
        // value "1" and extra "0".
        sendEventWithConfig("cleanersdk_auto_clean_check_fail_auto_clean_closed", null, first ? "1" : "0", second ? "1" : "0", configInfo);
    }

    static public void sendAutoCleanCheckFailNoConfig(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_check_fail_no_config", null, null, null, configInfo);
    }

    static public void sendAutoCleanCheckFailIntervalLimit(long elapsed, long limit, ConfigInfo configInfo) {
        // Elapsed time goes in value and the limit in extra, both as decimal strings; 3000 and
        // 60000 give "3000" and "60000". The count and interval checks below keep this
        // measured-then-limit order.
        sendEventWithConfig("cleanersdk_auto_clean_check_fail_interval_limit", null, Long.toString(elapsed), Long.toString(limit), configInfo);
    }

    static public void sendAutoCleanCheckFailCountLimit(int count, int limit, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_check_fail_count_limit", null, Integer.toString(count), Integer.toString(limit), configInfo);
    }

    static public void sendAutoCleanCheckFailNoNetwork(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_check_fail_no_network", null, null, null, configInfo);
    }

    static public void sendAutoCleanCheckFailMemoryNotLow(int memory, int threshold, ConfigInfo configInfo) {
        // The current memory reading goes in value and the threshold it failed to cross goes in
        // extra.
        sendEventWithConfig("cleanersdk_auto_clean_check_fail_memory_not_low", null, Integer.toString(memory), Integer.toString(threshold), configInfo);
    }

    static public void sendAutoCleanCheckFailPriorPkg(String packageName, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_check_fail_prior_pkg", null, packageName, null, configInfo);
    }

    static public void sendAutoCleanCheckFailNoAdCached(String slotId, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_check_fail_no_ad_cached", null, slotId, null, configInfo);
    }

    static public void sendAutoCleanShowSuccess(boolean flag, int value, ConfigInfo configInfo) {
        // Here the flag is the label and the number goes to value, so true and 42 give label "1"
        // and value "42".
        sendEventWithConfig("cleanersdk_auto_clean_show_success", flag ? "1" : "0", Integer.toString(value), null, configInfo);
    }

    static public void sendAutoCleanAttachWindow(boolean flag, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_attach_window", flag ? "1" : "0", null, null, configInfo);
    }

    static public void sendAutoCleanDetachWindow(boolean flag, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_detach_window", flag ? "1" : "0", null, null, configInfo);
    }

    static public void sendAutoCleanShowFailedShowing(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_show_failed_showing", null, null, null, configInfo);
    }

    static public void sendAutoCleanShowFailedException(String value, String extra, ConfigInfo configInfo) {
        // Both strings pass through unchanged, so whatever description of the exception the caller
        // builds reaches the provider as is.
        sendEventWithConfig("cleanersdk_auto_clean_show_failed_exception", null, value, extra, configInfo);
    }

    static public void sendAutoCleanBtnSettingClicked(boolean flag, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_btn_setting_clicked", flag ? "1" : "0", null, null, configInfo);
    }

    static public void sendAutoCleanBtnCloseClicked(boolean flag, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_btn_close_clicked", flag ? "1" : "0", null, null, configInfo);
    }

    static public void sendAutoCleanCloseAreaClicked(boolean flag, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_close_area_clicked", flag ? "1" : "0", null, null, configInfo);
    }

    static public void sendAutoCleanAutoClosed(boolean flag, long duration, ConfigInfo configInfo) {
        // Besides the flag label, the duration is sent in value as a decimal string.
        sendEventWithConfig("cleanersdk_auto_clean_auto_closed", flag ? "1" : "0", Long.toString(duration), null, configInfo);
    }

    static public void sendAutoCleanOnConfigurationClosed(boolean flag, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_auto_clean_on_configuration_closed", flag ? "1" : "0", null, null, configInfo);
    }

    static public void sendOnCleanShortcutActivityCreate() {
        // No ConfigInfo is at hand here, so null is handed to the event id lookup.
        sendEventWithConfig("cleanersdk_on_clean_shortcut_activity_create", null, null, null, null);
    }

    static public void sendOnCleanShortcutClick(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_on_clean_shortcut_click", null, null, null, configInfo);
    }

    static public void sendUnlockAdCheckFailFuncClosed(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_unlock_ad_check_fail_func_closed", null, null, null, configInfo);
    }

    static public void sendUnlockAdCheckFailInterval(long elapsed, long limit, ConfigInfo configInfo) {
        // Follows the same elapsed-then-limit layout as the auto clean interval check.
        sendEventWithConfig("cleanersdk_unlock_ad_check_fail_interval", null, Long.toString(elapsed), Long.toString(limit), configInfo);
    }

    static public void sendUnlockAdCheckFailCountLimit(int count, int limit, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_unlock_ad_check_fail_count_limit", null, Integer.toString(count), Integer.toString(limit), configInfo);
    }

    static public void sendUnlockAdCheckFailIntervalLimit(long elapsed, long limit, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_unlock_ad_check_fail_interval_limit", null, Long.toString(elapsed), Long.toString(limit), configInfo);
    }

    static public void sendInstallAdCheckFailFuncClosed(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_install_ad_check_fail_func_closed", null, null, null, configInfo);
    }

    static public void sendInstallAdShowCheckFailCountLimit(int count, int limit, ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_install_ad_show_check_fail_count_limit", null, Integer.toString(count), Integer.toString(limit), configInfo);
    }

    static public void sendUnlockAdShowCheckOk(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_unlock_ad_show_check_ok", null, null, null, configInfo);
    }

    static public void sendInstallApp(ConfigInfo configInfo, String packageName) {
        // The label is the literal key "packageName", and the actual package name travels in
        // value.
        sendEventWithConfig("cleanersdk_install_app", "packageName", packageName, null, configInfo);
    }

    static public void sendUnlockLoadFailedLoading(ConfigInfo configInfo) {
        sendEventWithConfig("cleanersdk_unlock_load_failed_Loading", null, null, null, configInfo);
    }

    /**
     * Wraps the slot id and the touch event array in a JSON object and sends its text as extra.
     * The slot id is also repeated in value so it can be read without parsing the JSON.
     */
    static public void sendOnTouchCollect(String slotId, JSONArray events, ConfigInfo configInfo) {
        try {
            JSONObject extra = new JSONObject();
            extra.put("slotId", slotId);
            extra.put("events", events);
            sendEventWithConfig("cleanersdk_on_touch_collect", null, slotId, extra.toString(), configInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Intentionally does nothing.
    static public void sendNoOpEvent(String label, ConfigInfo configInfo) {
    }
}
