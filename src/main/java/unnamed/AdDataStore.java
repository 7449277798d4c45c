/*
 * Caches ad entries flagged for pre-parsing in a content provider table keyed by package name, and
 * reads them back while they are still fresh. preParseAds runs on a background executor, first
 * deleting stale rows and then saving each flagged entity through saveTriggerData.
 * fetchTriggerData and clearExpiredData derive the same cutoff, which is the current time minus
 * the cache duration from AdPrefs, so a row is live only while its ctime is newer than that
 * cutoff. One shared instance holds the application context used for every provider call.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.duapps.ad.entity.AdEntity;
import com.duapps.ad.entity.AdList;
import com.duapps.ad.stats.DuAdCacheProvider;

import org.json.JSONObject;

/**
 * The class to store and get triggerPreParse data.
 */
public class AdDataStore {
    private static final String TAG = "ya";
    private static AdDataStore instance;
    private Context context;

    public static synchronized AdDataStore getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the long-lived singleton does not retain a
            // shorter-lived context passed by the caller.
            instance = new AdDataStore(context.getApplicationContext());
        }
        return instance;
    }

    private AdDataStore(Context context) {
        this.context = context;
    }

    public void preParseAds(final AdList ads) {
        final Runnable perform = new Runnable() {
            @Override
            public void run() {
                // An empty or null batch returns before clearExpiredData, so stale rows stay until
                // a non-empty batch arrives or clearExpiredData is called directly.
                if (ads == null || ads.list == null || ads.list.size() == 0) {
                    AdLog.d(TAG, "ads == null || ads.list == null || ads.list.size() == 0");
                    return;
                }
                clearExpiredData();
                // saveTriggerData catches its own errors, so this catch only sees failures such as
                // building an AdItem, and such a failure skips every remaining entity in the
                // batch.
                try {
                    for (AdEntity entity : ads.list) {
                        AdLog.d(TAG, "wall---before insert: ad.package: " + entity.packageName + ",ad.preParse:" + entity.preParse);
                        // Only entities with preParse equal to 1 are stored; the others are just
                        // logged.
                        if (entity.preParse == 1) {
                            saveTriggerData(new AdItem(entity));
                        }
                    }
                } catch (Exception e) {
                    if (AdLog.isLogEnabled()) {
                        AdLog.d(TAG, "wall---batch update or insert triggerPreParse data error: ", e);
                    }
                }
            }
        };
        TaskExecutor.getInstance().execute(perform);
    }

    /**
     * Save the triggerPreParse data.
     *
     * @param adItem The cache data.
     */
    public void saveTriggerData(AdItem adItem) {
        if (adItem == null || TextUtils.isEmpty(adItem.getPackageName())) {
            return;
        }
        try {
            ContentValues update = new ContentValues(5);
            update.put("ad_id", adItem.getEntity().id);
            update.put("pkgName", adItem.getPackageName());
            update.put("data", AdItem.toJson(adItem).toString());
            update.put("ctime", System.currentTimeMillis());
            String selection = "pkgName=?";
            String args[] = new String[]{adItem.getPackageName()};
            // The row is updated by package name first and inserted only when no row matched, so
            // saving a package again overwrites its data and refreshes ctime. The success message
            // is logged only on the insert path.
            if (context.getContentResolver().update(
                    DuAdCacheProvider.getContentUri(context, 5), update, selection, args) == 0) {
                context.getContentResolver().insert(
                        DuAdCacheProvider.getContentUri(context, 5), update);
                AdLog.d(TAG, "update or insert triggerPreParse data success");
            }
        } catch (Exception e) {
            AdLog.d(TAG, "update or insert triggerPreParse data error: ", e);
        } catch (Throwable e) {
            AdLog.d(TAG, "update or insert triggerPreParse data error: ", e);
        }
    }

    /**
     * Fetch the cached data which is in the cache db by pck name.
     *
     * @param pkg The package name.
     * @param type 1 also accepts entries whose rtt is 1.
     * @return The cached data.
     */
    public AdItem fetchTriggerData(String pkg, int type) {
        long current = AdPrefs.getCacheDuration(context);
        // For example, a duration of 3,600,000 ms at time 10,000,000 gives a cutoff of 6,400,000,
        // and only rows with a ctime above that are read.
        long effectTime = System.currentTimeMillis() - current;
        AdItem cacheData = null;
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        // The selection matches on ctime, so it need not be projected; the data JSON is read from
        // index 1.
        String[] projection = new String[]{"pkgName", "data"};
        String selection = "pkgName=? AND ctime>?";
        String[] args = new String[]{pkg, Long.toString(effectTime)};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    DuAdCacheProvider.getContentUri(context, 5),
                    projection, selection, args, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String cacheDataStr = cursor.getString(1);
                    final JSONObject cacheDataJson = new JSONObject(cacheDataStr);
                    // The stored JSON nests the entity fields under "data"; a missing rtt reads as
                    // 0.
                    JSONObject realCacheDataJson = cacheDataJson.getJSONObject("data");
                    int rtt = realCacheDataJson.optInt("rtt");
                    // rtt 0 is always accepted, rtt 1 only when type is 1, and any other value is
                    // skipped. The first accepted row ends the loop.
                    if (rtt == 0 || (rtt == 1 && 1 == type)) {
                        cacheData = AdItem.fromJson(cacheDataJson);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (AdLog.isLogEnabled()) {
                AdLog.d(TAG, "fetch triggerPreParse data error");
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cacheData;
    }

    /**
     * Clear the expired cached data.
     */
    public void clearExpiredData() {
        long current = AdPrefs.getCacheDuration(context);
        long effectTime = System.currentTimeMillis() - current;
        try {
            String[] args = new String[]{Long.toString(effectTime)};
            // Rows whose ctime equals the cutoff are neither deleted here nor returned by
            // fetchTriggerData, because that query uses a strict greater-than.
            context.getContentResolver().delete(
                    DuAdCacheProvider.getContentUri(context, 5),
                    "ctime<?", args);
        } catch (Exception e) {
            AdLog.d(TAG, "clearTriggerPreParseData error: ", e);
        } catch (Throwable e) {
            AdLog.d(TAG, "clearTriggerPreParseData error: ", e);
        }
    }
}
