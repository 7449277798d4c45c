/*
 * Keeps an in-memory pool of prefetched ads and hands them out one at a time. preload works out
 * how many valid entries are missing from cacheSize and asks ToolboxAdLoader for that many through
 * cacheCallback. The callback drops entries whose package is already installed and appends the
 * rest to cacheList. getAd takes entries from the head, discarding unusable ones, and wraps the
 * first usable one. The inherited loading flag stops a second request from starting while one is
 * still outstanding.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Load ads with cache.
 *
 */
public class CacheAdLoader extends BaseAdLoader {

    private final static String TAG = "yg";
    /**
     * A synchronized list only guards single calls, so every compound step (iterating, or checking
     * size and then removing) is also wrapped in synchronized(cacheList).
     */
    private final List<com.duapps.ad.c.a> cacheList =
            Collections.synchronizedList(new LinkedList<com.duapps.ad.c.a>());

    /**
     * Target number of valid ads to hold; zero turns preload into a no-op after the base call.
     */
    private int cacheSize;

    public CacheAdLoader(Context context, int slotId, long loadWaitingInterval,
                         int cacheSize, String placementId) {
        super(context, slotId, loadWaitingInterval, placementId);
        this.cacheSize = cacheSize;
    }

    @Override
    public Object getAd() {
        return pollAd();
    }

    @Override
    public void preload(boolean markLastSuccessTime) {
        // The base preload always runs, even when the checks below return early.
        super.preload(markLastSuccessTime);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        if (cacheSize == 0) {
            AdLog.debug(TAG, "cacheSize is zero");
            return;
        }
        final String platform = AdIdProvider.getInstance(context).getId();
        AdLog.debug(TAG, "ImCache inId = " + platform);
        // For example, cacheSize 5 with 2 valid entries left requests 3. countValidAds also prunes
        // stale entries while counting. A zero or negative result requests nothing.
        int count = cacheSize - countValidAds();
        if (count > 0) {
            if (!loading) {
                // Set before the request so that a preload during the fetch cannot issue a
                // duplicate; cacheCallback clears it again.
                loading = true;
                pending = true;
                requestCache(platform, count);
            }
        }
    }

    AdLoadCallback<com.duapps.ad.c.b> cacheCallback = new AdLoadCallback<com.duapps.ad.c.b>() {
        @Override
        public void onStart() {
            AdLog.info(TAG, "start load cache data--");
            loading = true;
            pending = true;
        }

        @Override
        public void onSuccess(int code, com.duapps.ad.c.b ret) {
            // Cleared first so that a later preload can fetch again, even when the response is
            // dropped below.
            loading = false;
            if (code == 200 && ret != null) {
                AdLog.debug(TAG, code + "");
                List<com.duapps.ad.c.a> filterStreams = filterValid(ret.f);
                // If every returned entry targets an installed package, a miss is reported and
                // cacheList is left unchanged.
                if (filterStreams.size() <= 0) {
                    AdReportSender.reportCacheMiss(context, placementId);
                    return;
                }
                synchronized (cacheList) {
                    cacheList.addAll(filterStreams);
                    AdLog.info(TAG, "store data into cache list -- list.size = " + cacheList.size());
                }
            }
        }

        @Override
        public void onFail(int code, String errorMsg) {
            AdLog.info(TAG, "fail to get cache -" + errorMsg);
            // Also reached with 1002 when the slot is rate limited and with 1000 when offline;
            // clearing loading lets a later preload retry.
            failed = true;
            loading = false;
            if (!destroyed && listener != null) {
                eventListener.onAdError(new AdErrorCode(code, errorMsg));
            }
        }
    };

    @Override
    public int getCacheSize() {
        return cacheSize;
    }

    /**
     * 从缓存中取广告
     */
    public AdObject pollAd() {
        com.duapps.ad.c.a dla = null;
        synchronized (cacheList) {
            while (cacheList.size() > 0) {
                // Entries are removed as they are inspected, so null ones or ones whose a() is
                // false are thrown away rather than kept for later.
                dla = cacheList.remove(0);
                if (dla != null && dla.a()) {
                    break;
                }
                dla = null;
            }
        }
        // One report per call, OK or FAIL, depending on whether a usable entry was found; FAIL
        // returns null.
        AdReportSender.reportCache(context, dla == null ? "FAIL" : "OK", placementId);
        return dla != null ? new CacheAdWrapper(context, dla, listener, options) : null;
    }

    /**
     * 统计列表中可用缓存广告条数
     *
     * @return 统计列表中可用缓存广告条数
     */
    @Override
    public int countValidAds() {
        synchronized (cacheList) {
            int count = 0;
            // An explicit iterator lets entries be removed in place, so this both counts and
            // prunes.
            Iterator<com.duapps.ad.c.a> iterator = cacheList.iterator();
            while (iterator.hasNext()) {
                com.duapps.ad.c.a dla = iterator.next();
                if (dla == null) {
                    iterator.remove();
                    continue;
                }
                // An entry is kept only while a() holds and its package (field l) is still not
                // installed, which can change after it was cached.
                if (dla.a() && isNotInstalled(context, dla.l)) {
                    count++;
                } else {
                    iterator.remove();
                }
            }
            return count;
        }
    }


    private void requestCache(String inId, int size) {
        // placementId is sent as the slot id, inId as siteId, and size as the aSize string.
        ToolboxAdLoader.getInstance(context).requestInmobiNativeAds(placementId,
                inId, String.valueOf(size), cacheCallback);
    }

    /**
     * 依据包名去除无用广告
     */
    private List<com.duapps.ad.c.a> filterValid(List<com.duapps.ad.c.a> streamAds) {
        List<com.duapps.ad.c.a> validStreamAds = new ArrayList<>();
        for (com.duapps.ad.c.a sa : streamAds) {
            // Only the package is checked here; a() is checked later, in pollAd and countValidAds.
            if (isNotInstalled(context, sa.l)) {
                validStreamAds.add(sa);
            }
        }
        return validStreamAds;
    }

    private boolean isNotInstalled(Context context, String pkg) {
        // Null or empty package names count as not installed, so such entries are kept.
        if (TextUtils.isEmpty(pkg)) {
            return true;
        }
        if (NetworkUtils.isPackageInstalled(context, pkg)) {
            return false;
        }
        return true;
    }
}
