/*
 * Sends analytics events through MobclickAgent with a map of device and app details. Each sender
 * adds a "result" entry last, holding the JSON of every entry added before it, so the map must be
 * mutable and is changed in place.
 */
package unnamed;

import android.os.Build;

import com.google.gson.Gson;
import com.telmeno.domultiple.ParallelApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UmengReporter {

    public static void reportEventValue(String eventId, int value, String packageName) {
        Map<String, String> map = new HashMap<>();
        map.put("package", packageName);
        map.put("brand", DeviceInfo.getDeviceBrand());
        map.put("model", DeviceInfo.getDeviceModel());
        map.put("os_ver", DeviceInfo.getOsVersion());
        map.put("app_ver", DeviceInfo.getAppVersion());
        map.put("language", Locale.getDefault().getLanguage());
        map.put("orcamobi_id", DeviceInfo.getUniqueId());
        // all_data repeats several fields as one space-separated line.
        map.put("all_data", "package:" + packageName + "   brand:" + Build.BRAND + "   model:" + Build.MODEL + "   version:" + Build.VERSION.RELEASE + "   app_ver:" + DeviceInfo.getAppVersion());
        // Serialized before "result" is inserted, so the JSON covers all the other entries.
        map.put("result", new Gson().toJson(map));
        MobclickAgent.onEventValue(ParallelApp.getInstance(), eventId, map, value);
    }

    public static void reportDeviceEvent(Map<String, String> map, String eventId) {
        // Writes into the caller's map, replacing any entries with the same keys, before
        // reportEventMap adds the id and the result.
        map.put("aid", DeviceInfo.getDeviceId());
        map.put("net", DeviceInfo.getNetworkType());
        map.put("brand", DeviceInfo.getDeviceBrand());
        map.put("model", DeviceInfo.getDeviceModel());
        map.put("os_ver", DeviceInfo.getOsVersion());
        map.put("app_ver", DeviceInfo.getAppVersion());
        map.put("language", Locale.getDefault().getLanguage());
        reportEventMap(map, eventId);
    }

    public static void reportEventMap(Map<String, String> map, String eventId) {
        map.put("orcamobi_id", DeviceInfo.getUniqueId());
        map.put("result", new Gson().toJson(map));
        MobclickAgent.onEvent(ParallelApp.getInstance(), eventId, map);
    }

}
