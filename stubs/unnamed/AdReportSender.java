// Stand-in for the DU ad SDK's request statistics sent to the DU stats server, which can't be had:
// each report is logged.
package unnamed;

import android.content.Context;
import android.util.Log;

public final class AdReportSender {
    static final String TAG = "DuAdStats";

    private AdReportSender() {
    }

    public static void reportCacheMiss(Context context, int sId) {
        Log.d(TAG, "cache miss sid=" + sId);
    }

    public static void reportCache(Context context, String result, int sId) {
        Log.d(TAG, "cache " + result + " sid=" + sId);
    }

    public static void reportEmptyResult(Context context, int sId) {
        Log.d(TAG, "empty result sid=" + sId);
    }

    public static void reportWall(Context context, String dllv, int sId, int code, long time) {
        Log.d(TAG, "wall " + dllv + " sid=" + sId + " code=" + code + " time=" + time);
    }

    public static void reportOnline(Context context, int sId, int code, long time) {
        Log.d(TAG, "online sid=" + sId + " code=" + code + " time=" + time);
    }

    public static void reportInmobi(Context context, int sId, int code, long time) {
        Log.d(TAG, "inmobi sid=" + sId + " code=" + code + " time=" + time);
    }

    public static void reportError(String channel, int code, Context context, int sId, long time,
                                   String type, String id, String message) {
        Log.d(TAG, "error " + channel + " code=" + code + " sid=" + sId + " type=" + type + " " + message);
    }
}
