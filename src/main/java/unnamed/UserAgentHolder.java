package unnamed;

import android.content.Context;

import com.duapps.ad.entity.AdEntity;

/**
 * Keeps the user agent sent with ad requests, and records the ads that are shown.
 */
public class UserAgentHolder {
    public static String userAgent = System.getProperty("http.agent");
    private static UserAgentHolder instance;

    public interface RecordCallback {
        void onAdEvent(AdEntity info, int adType, int event, long cost);

        void saveRecord(AdEntity info, CacheRecord record);

        void onRecordRemoved(AdEntity info, CacheRecord record);
    }

    public static synchronized UserAgentHolder getInstance(Context context) {
        if (instance == null) {
            instance = new UserAgentHolder();
        }
        return instance;
    }

    /** Records an ad: its package, its click URL and the time. */
    public void record(AdEntity info, int adType, RecordCallback callback) {
        CacheRecord record = new CacheRecord();
        record.key = info.packageName;
        record.value = info.i;
        record.time = System.currentTimeMillis();
        callback.saveRecord(info, record);
    }
}
