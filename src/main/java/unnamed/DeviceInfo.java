/*
 * Collects device, app and network details, reading them from Build constants, the package
 * manager, system services and shared preferences through the ParallelApp instance. Failures
 * mostly give an empty string instead of an exception. The screen size and the unique id are
 * computed once and then reused, one from a static field and one from preferences.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.telmeno.domultiple.ParallelApp;

import java.util.Random;

public class DeviceInfo {
    private static int[] screenSize = null;
    private static int[] screenSizeBackup = null;

    /**
     * The array is built once, and the same array is returned on every call, so a caller that
     * writes into it changes later results.
     */
    public static int[] getScreenSize() {
        if (screenSize == null) {
            screenSize = new int[2];
            DisplayMetrics displayMetrics = ParallelApp.getInstance().getResources().getDisplayMetrics();
            screenSize[0] = displayMetrics.widthPixels;
            screenSize[1] = displayMetrics.heightPixels;
        }
        return screenSize;
    }

    public static int getScreenWidth() {
        return getScreenSize()[0];
    }

    public static int getScreenHeight() {
        return getScreenSize()[1];
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersion() {
        String versionName;
        PackageManager pm = ParallelApp.getInstance().getPackageManager();
        // If the app's own package is not found, the version is an empty string.
        try {
            versionName = pm.getPackageInfo(ParallelApp.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getDeviceId() {
        String deviceId = "";
        // Any exception from the telephony service, such as a missing permission, leaves the empty
        // default.
        try {
            TelephonyManager tm = (TelephonyManager) ParallelApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    public static String getNetworkType() {
        ConnectivityManager connectivity = (ConnectivityManager) ParallelApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        // No active network gives an empty string, and so does any type other than Wi-Fi or
        // mobile.
        if (networkInfo == null) {
            return "";
        } else {
            int netType = networkInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                int networkType = networkInfo.getSubtype();
                TelephonyManager telephonyManager = (TelephonyManager) ParallelApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                // Mobile subtypes are tested in order; LTE while roaming and any subtype not
                // listed fall through to "2G".
                if (networkType == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
                    return "4G";
                } else if (networkType == TelephonyManager.NETWORK_TYPE_UMTS
                        || networkType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || (networkType == TelephonyManager.NETWORK_TYPE_EVDO_A && !telephonyManager.isNetworkRoaming())) {
                    return "3G";
                } else if (networkType == TelephonyManager.NETWORK_TYPE_GPRS
                        || networkType == TelephonyManager.NETWORK_TYPE_EDGE
                        || (networkType == TelephonyManager.NETWORK_TYPE_CDMA && !telephonyManager.isNetworkRoaming())) {
                    return "2G";
                } else {
                    return "2G";
                }
            }
        }
        return "";
    }

    /**
     * 生成全局唯一Id
     */
    public static String getUniqueId() {
        String id = "";
        try {
            id = AppPrefs.getString(ParallelApp.getInstance(), "Orcamobi_Id", null);
            if (id == null) {
                // The id is seconds since the epoch followed by a random number from 0 to 99999
                // with no padding, e.g. 1234 and 56 give "123456". It is stored, so later calls
                // return the same value.
                long timestamp = System.currentTimeMillis() / 1000;
                int randomNum = (new Random()).nextInt(100000);
                id = "" + timestamp + randomNum;
                AppPrefs.putString(ParallelApp.getInstance(), "Orcamobi_Id", id);
            }
        } catch (Exception e) {
            return "";
        }
        return id;
    }
}
