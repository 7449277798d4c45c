// Stand-in for the DU ad SDK's ad event statistics sent to the DU stats server, which can't be had:
// each event is logged.
package unnamed;

import android.content.Context;
import android.util.Log;

import com.duapps.ad.entity.AdEntity;

public final class AdEventReporter {

    private AdEventReporter() {
    }

    public static void report(Context context, AdEntity ad, int adType, int event, long cost) {
        Log.d(AdReportSender.TAG, "event " + event + " " + ad.packageName + " type=" + adType + " cost=" + cost);
    }

    public static void reportClick(Context context, int position, String source) {
        Log.d(AdReportSender.TAG, "click " + source + " at " + position);
    }

    public static void reportImpression(Context context, int position, String source) {
        Log.d(AdReportSender.TAG, "impression " + source + " at " + position);
    }

    public static void reportPosition(Context context, AdItem ad, int position) {
        Log.d(AdReportSender.TAG, "shown " + ad.getPackageName() + " at " + position);
    }
}
