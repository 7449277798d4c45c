/*
 * Shared constant list of ad show-event names, one per ad network and format.
 */
package unnamed;

public class AdTypeNames {
    /**
     * Holds eleven entries, indexed from 0 in the order shown.
     */
    public static final String[] SHOW_EVENT_NAMES = {
            "FB_NATIVE_SHOW", "ADMOB_BANNER_SHOW", "SHOW_OTHER_AD_IS_SUCCESS",
            "ADMOB_NATIVE_APP_SHOW", "ADMOB_NATIVE_CONTENT_SHOW", "MOPUB_NATIVE_SHOW",
            "MOPUB_BANNER_SHOW", "YAHOO_NATIVE_SHOW", "VK_NATIVE_SHOW",
            "BAIDU_NATIVE_SHOW","APPLOVIN_NATIVE_SHOW"
    };
}
