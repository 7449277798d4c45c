/*
 * Builds ad request URLs, sends them through HttpRequester from a TaskExecutor thread, and turns
 * the JSON "datas" object into response objects handed to an AdLoadCallback. Every request calls
 * callback.onStart first, then fails with 1000 when offline; later failures map to 2000 (JSON
 * parse), 2001 (HTTP error) and 3001 (bad URL). The wall and online paths also store the raw JSON
 * in AdRequestCache and refresh AdStatsCache and AdListCache. requestInmobiNativeAds only builds a
 * response object and is rate limited per slot. Creating the singleton purges old cached rows in
 * the background.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.duapps.ad.stats.DuAdCacheProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ToolboxAdLoader {

    /**
     * Created lazily in getInstance and kept for the rest of the process.
     */
    private static ToolboxAdLoader instance;

    /**
     * Set to the application context by getInstance, so it is not tied to a single Activity.
     */
    private Context context;

    /**
     * Path fragments are appended to AdPrefs.getServerUrl. Each ends in '?', so the encoded query
     * can be concatenated directly.
     */
    private static String slotUrl = "adunion/slot/getDlAd?";

    private static String inmobiUrl = "adunion/rtb/getInmobiAd?";

    private static String fetchUrl = "adunion/rtb/fetchAd?";

    static String getInmobiUrl() {
        return inmobiUrl;
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; later calls ignore
     * their context argument.
     */
    public static synchronized ToolboxAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ToolboxAdLoader(context.getApplicationContext());
        }
        return instance;
    }

    private ToolboxAdLoader(Context context) {
        this.context = context;
        // Runs once, when the singleton is first built; the deletion itself happens on another
        // thread.
        initCacheDatabase();
    }

    private void initCacheDatabase() {
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    String sql = "ts<?";
                    String[] args = new String[1];
                    // 2 h = 2 * 60 * 60 * 1000 = 7,200,000 ms; rows whose ts is older than now
                    // minus this are deleted.
                    long reserveTimeMs = 2 * 60 * 60 * 1000;
                    args[0] = String.valueOf(System.currentTimeMillis() - reserveTimeMs);
                    ContentResolver resolver = context.getContentResolver();
                    Uri showUri = DuAdCacheProvider.getContentUri(context, 3);
                    resolver.delete(showUri, sql, args);
                } catch (Exception e) {
                    AdLog.debug("ToolboxCacheManager", "mDatabase initCacheDatabase() del exception: ", e);
                }
            }
        });
    }

    /**
     * 配置信息拉取Ad
     *
     * @param pn          拉取ad页
     * @param callback    回调
     */
    private void requestAds(final int sId, final String type, final int pn, final String url,
                            final String cachePrex, final AdLoadCallback<com.duapps.ad.entity.AdResponse> callback,
                            final String dllv, final int ps, final String adPkg) {
        // rtt 0 is never sent: rtt goes out only together with adPkg, and every caller of this
        // method passes a null adPkg.
        requestAdsWithRtt(sId, type, pn, url, cachePrex, callback, dllv, ps, adPkg, 0);
    }

    /**
     * Shared implementation of the slot requests. Connectivity is checked on the caller's thread;
     * building the query and sending it happen on a TaskExecutor thread, and the response is
     * handled in HttpRequester's callback.
     */
    private void requestAdsWithRtt(final int sId, final String type, final int pn, final String url,
                            final String cachePrex, final AdLoadCallback<com.duapps.ad.entity.AdResponse> callback,
                            final String dllv, final int ps, final String adPkg, final int rtt) {
        // onStart runs on the caller's thread before any check, so it precedes every onFail,
        // including the immediate network failure below.
        callback.onStart();
        final String id = AdIdProvider.getId(context);
        // Key example: prefix "native_", type "native", sId 5 and pn 1 give "native_" + id +
        // "_native_5_1".
        final String key = cachePrex + id + "_" + type + "_" + sId + "_" + pn;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.onFail(1000, AdErrorCode.NETWORK_ERROR.getErrorMessage());
            return;
        }

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // elapsedRealtime is monotonic, so the durations sent to AdReportSender are not
                // affected by wall-clock changes.
                long start = SystemClock.elapsedRealtime();
                try {

                    List<NameValuePair> paramsList = HttpParamsBuilder.buildParams(context, id,
                            true);
                    // "1" when the named package is installed on the device, otherwise "0".
                    String play = NetworkUtils.isPackageInstalled(context, "com.android.vending") ?
                            "1" : "0";
                    paramsList.add(new BasicNameValuePair("play", play));
                    // 图片资源
                    paramsList.add(new BasicNameValuePair("res", "1080*460,244*244,170*170,108*108"));
                    // 页及页内广告条数
                    paramsList.add(new BasicNameValuePair("ps", String.valueOf(ps)));
                    paramsList.add(new BasicNameValuePair("pn", String.valueOf(pn)));
                    paramsList.add(new BasicNameValuePair("sid", String.valueOf(sId)));
                    paramsList.add(new BasicNameValuePair("sType", type));
                    paramsList.add(new BasicNameValuePair("dllv", dllv));
                    // adPkg and rtt are sent only together; requestTrtNativeAds is the only caller
                    // that can pass an adPkg.
                    if (!TextUtils.isEmpty(adPkg)) {
                        paramsList.add(new BasicNameValuePair("adPkg", adPkg));
                        paramsList.add(new BasicNameValuePair("rtt", String.valueOf(rtt)));
                    }
                    String json = buildPkgData(context);
                    // The installed-package report is sent only with page size 20, which normal
                    // and high requests use. trt (size 9) never sends it, and offerwall sends it
                    // only when aSize is 20. A null result from buildPkgData is rejected by
                    // isEmpty.
                    if (ps == 20 && !TextUtils.isEmpty(json)) {
                        paramsList.add(new BasicNameValuePair("report", json));
                    }

                    // Encodes every name and value as UTF-8 and joins the pairs with '&'.
                    String requestParameter = URLEncodedUtils.format(paramsList, "UTF-8");
                    String urlString = AdPrefs.getServerUrl(context) + url + requestParameter;
                    final URL reqURL = new URL(urlString);

                    AdLog.debug("ToolboxCacheManager", "getWall sType :" + dllv + "," + type
                            + ", Url ->" + reqURL.toString());
                    HttpRequester.request(reqURL, new HttpRequester.HttpCallback() {

                        @Override
                        public void onResponse(int code, HttpRequester.HttpResponse ret) {
                            try {
                                if (code == 200 && ret != null) {
                                    JSONObject result = ret.json;
                                    // getJSONObject throws when "datas" is missing, which lands in
                                    // the catch below as callback code 2000.
                                    JSONObject data = result.getJSONObject("datas");

                                    AdLog.info("ToolboxCacheManager", "getWall sType :" + dllv
                                            + "," + type + ", response ->" + result.toString());

                                    AdRequestCache imCache = AdRequestCache.getInstance(context);
                                    // The entry returned for this key is overwritten with the raw
                                    // response and the current time, then stored back under the
                                    // same key.
                                    AdRequestCache.CacheEntry entry = imCache.get(key);
                                    // 复用
                                    entry.data = ret.json.toString();
                                    entry.time = System.currentTimeMillis();
                                    entry.key = key;
                                    imCache.put(entry);

                                    int requestedSid = sId;
                                    // A server-supplied sId replaces the requested one for the
                                    // rest of this block and falls back to the request's value
                                    // when absent. The reportWall call after the block is outside
                                    // this scope and reports the requested sId.
                                    int sId = data.optInt("sId", requestedSid);

                                    // Only positive ids are persisted.
                                    if (sId > 0) {
                                        AdPrefs.saveSid(context, sId);
                                    }

                                    final String pe = data.optString("pe");
                                    // pe is optional. When present, it is decoded, parsed as JSON
                                    // and passed on; any failure there is only printed and does
                                    // not stop the rest of the response from being processed.
                                    if (!TextUtils.isEmpty(pe)) {
                                        try {
                                            String response = NetworkUtils.decode(pe);
                                            JSONObject decodeBody = new JSONObject(response);
                                            com.duapps.ad.internal.b.d.a(context, decodeBody);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Built with the response's sId and the same timestamp that
                                    // was written to the cache entry.
                                    com.duapps.ad.entity.AdResponse wall = new com.duapps.ad.entity.AdResponse(id, sId, type,
                                            data, entry.time);

                                    // wall.n is kept as the request id, and wall.list goes to
                                    // AdStatsCache.
                                    AdPrefs.saveRequestId(context, wall.n);
                                    AdStatsCache.getInstance(context).saveAds(wall.list);

                                    // Only normal requests replace AdListCache. It is cleared
                                    // first and then refilled with entries whose field a is 1; if
                                    // none match, it stays empty.
                                    if ("normal".equals(dllv)) {
                                        AdListCache.getInstance(context).clear();
                                        List<com.duapps.ad.entity.a> downloads = new ArrayList<>();
                                        for (com.duapps.ad.entity.a dlObj : wall.list) {
                                            if (dlObj.a == 1) {
                                                downloads.add(dlObj);
                                            }
                                        }
                                        if (downloads.size() > 0) {
                                            AdListCache.getInstance(context).save(downloads);
                                        }
                                    }

                                    // preParseAds runs before onSuccess; the online path does not
                                    // call it.
                                    AdDataStore.getInstance(context).preParseAds(wall);
                                    callback.onSuccess(code, wall);

                                    long time = ret.time;
                                    // The response time is stored under the server-supplied sId.
                                    AdPrefs.saveSlotTime(context, sId, time);
                                }
                                // Reported for every response code, not only 200.
                                AdReportSender.reportWall(context, dllv, sId, code,
                                        SystemClock.elapsedRealtime() - start);
                            } catch (JSONException e) {
                                AdLog.debug("ToolboxCacheManager", "getWall sType :" + type +
                                        ",parse JsonException :", e);
                                // Parse failures send report code -101, which keeps them apart
                                // from HTTP status codes.
                                callback.onFail(2000,
                                        AdErrorCode.SERVER_ERROR.getErrorMessage());
                                AdReportSender.reportWall(context, dllv, sId, -101,
                                        SystemClock.elapsedRealtime() - start);
                            }
                        }

                        @Override
                        public void onError(int statusCode, String errorMsg) {
                            AdLog.debug("ToolboxCacheManager", "getWall sType :" + type
                                    + ", onFail: " + statusCode + ", " + errorMsg);
                            // Any HTTP error maps to callback code 2001; the status code itself
                            // goes only to the reports.
                            callback.onFail(2001,
                                    AdErrorCode.INTERNAL_ERROR.getErrorMessage());
                            long time = SystemClock.elapsedRealtime() - start;
                            // 204 is left out of the error report but is still recorded by
                            // reportWall below.
                            if (statusCode != 204) {
                                AdReportSender.reportError("dl", statusCode,
                                        context, sId, time, dllv, id, errorMsg);
                            }
                            AdReportSender.reportWall(context, dllv, sId, statusCode, time);
                        }

                    }, AdPrefs.getRequestHeaders(context, sId));
                } catch (MalformedURLException e) {
                    AdLog.debug("ToolboxCacheManager", "getWall sType :" + type
                            + ", parse exception.", e);
                    // A URL that cannot be parsed fails with 3001 and report code -102, and no
                    // request is sent.
                    callback.onFail(3001,
                            AdErrorCode.UNKNOW_ERROR.getErrorMessage());
                    AdReportSender.reportWall(context, dllv, sId,
                            -102, SystemClock.elapsedRealtime() - start);
                }
            }
        });

    }

    /**
     * Same flow as requestAdsWithRtt, with a fixed page size, the screen size, aSize and a user
     * agent in the query, and no package report or dllv.
     */
    private void requestOnlineWall(final int sId, final String type, final int pn,
                                   final String url, final String cachePrex,
                                   final AdLoadCallback<com.duapps.ad.entity.AdResponse> callback, final int aSize) {
        callback.onStart();
        final String id = AdIdProvider.getId(context);
        // Read on the caller's thread and sent in height*width order, for example 1920*1080 for a
        // 1080-wide portrait screen.
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final String key = cachePrex + id + "_" + type + "_" + sId + "_" + pn;

        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.onFail(1000, AdErrorCode.NETWORK_ERROR.getErrorMessage());
            return;
        }

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = SystemClock.elapsedRealtime();
                try {

                    List<NameValuePair> paramsList = HttpParamsBuilder.buildParams(context, id,
                            true);
                    String play = NetworkUtils.isPackageInstalled(context, "com.android.vending") ?
                            "1" : "0";
                    paramsList.add(new BasicNameValuePair("play", play));
                    // 图片资源
                    paramsList.add(new BasicNameValuePair("res", String.valueOf(metrics.heightPixels) +
                            "*" + String.valueOf(metrics.widthPixels)));
                    // 页及页内广告条数
                    paramsList.add(new BasicNameValuePair("ps", String.valueOf(20)));
                    paramsList.add(new BasicNameValuePair("pn", String.valueOf(pn)));
                    paramsList.add(new BasicNameValuePair("sid", String.valueOf(sId)));
                    paramsList.add(new BasicNameValuePair("sType", type));
                    paramsList.add(new BasicNameValuePair("aSize", String.valueOf(aSize)));
                    paramsList.add(new BasicNameValuePair("ua", UserAgentHolder.userAgent));

                    String requestParameter = URLEncodedUtils.format(paramsList, "UTF-8");
                    String urlString = AdPrefs.getServerUrl(context) + url + requestParameter;
                    final URL reqURL = new URL(urlString);

                    AdLog.debug("ToolboxCacheManager", "getOnlineWall sType :" + type
                            + ", Url ->" + reqURL.toString());
                    HttpRequester.request(reqURL, new HttpRequester.HttpCallback() {

                        @Override
                        public void onResponse(int code, HttpRequester.HttpResponse ret) {
                            try {
                                if (code == 200 && ret != null) {
                                    JSONObject result = ret.json;
                                    JSONObject data = result.getJSONObject("datas");

                                    AdLog.info("ToolboxCacheManager", "getOnlineWall sType :" + type
                                            + ", response ->" + result.toString());

                                    AdRequestCache imCache = AdRequestCache.getInstance(context);

                                    AdRequestCache.CacheEntry entry = imCache.get(key);
                                    // 复用
                                    entry.data = ret.json.toString();
                                    entry.time = System.currentTimeMillis();
                                    entry.key = key;

                                    // Same reuse of the cache entry as the wall path: overwritten,
                                    // then stored back under the same key.
                                    imCache.put(entry);

                                    // Unlike the wall path, the requested sId is kept, and no pe
                                    // field is handled.
                                    com.duapps.ad.entity.AdResponse wall = new com.duapps.ad.entity.AdResponse(id, sId, type, data,
                                            entry.time);

                                    AdPrefs.saveRequestId(context, wall.n);
                                    AdStatsCache.getInstance(context).saveAds(wall.list);

                                    // Cleared on every successful online response, then refilled
                                    // with entries whose field a is 1.
                                    AdListCache.getInstance(context).clear();
                                    List<com.duapps.ad.entity.a> streamObjs = new ArrayList<>();
                                    for (com.duapps.ad.entity.a dlObj : wall.list) {
                                        if (dlObj.a == 1) {
                                            streamObjs.add(dlObj);
                                        }
                                    }
                                    if (streamObjs.size() > 0) {
                                        AdListCache.getInstance(context).save(streamObjs);
                                    }

                                    callback.onSuccess(code, wall);

                                    long time = ret.time;
                                    AdPrefs.saveSlotTime(context, sId, time);
                                }
                                // Reported for every response code, with -101 and -102 used for
                                // local failures as in the wall path.
                                AdReportSender.reportOnline(context, sId, code, SystemClock.elapsedRealtime() - start);
                            } catch (JSONException e) {
                                AdLog.debug("ToolboxCacheManager", "getOnlineWall sType :" + type +
                                        ",parse JsonException :", e);
                                callback.onFail(2000,
                                        AdErrorCode.SERVER_ERROR.getErrorMessage());
                                AdReportSender.reportOnline(context, sId, -101,
                                        SystemClock.elapsedRealtime() - start);
                            }
                        }

                        @Override
                        public void onError(int statusCode, String errorMsg) {
                            AdLog.debug("ToolboxCacheManager", "getOnlineWall sType :" + type
                                    + ", parse failed: " + errorMsg);
                            callback.onFail(2001,
                                    AdErrorCode.INTERNAL_ERROR.getErrorMessage());
                            long time = SystemClock.elapsedRealtime() - start;
                            // Error reports here are tagged "ol" and carry type, where the wall
                            // path carries dllv.
                            if (statusCode != 204) {
                                AdReportSender.reportError("ol", statusCode,
                                        context, sId, time, type, id, errorMsg);
                            }
                            AdReportSender.reportOnline(context, sId, statusCode, SystemClock.elapsedRealtime() - start);
                        }

                    }, AdPrefs.getRequestHeaders(context, sId));
                } catch (MalformedURLException e) {
                    AdLog.debug("ToolboxCacheManager", "getWall sType :" + type
                            + ", parse exception.", e);
                    callback.onFail(3001,
                            AdErrorCode.UNKNOW_ERROR.getErrorMessage());
                    AdReportSender.reportOnline(context, sId,
                            -102, SystemClock.elapsedRealtime() - start);
                }
            }
        });

    }

    /**
     * Builds {"pkgdata":{package:{"sw":switchFlag,"ck":checkFlag},...}} from the installed-app
     * list, or returns null when the list is null or empty. A repeated package name overwrites the
     * earlier entry. On JSONException the object built so far is still returned.
     */
    private String buildPkgData(Context context) {
        List<InstalledAppInfo> list = InstalledAppManager.getInstance(context).getInstalledApps();

        if (list == null || list.size() == 0) {
            return null;
        }

        JSONObject all = new JSONObject();
        JSONObject data = new JSONObject();

        try {
            for (InstalledAppInfo info : list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sw", info.switchFlag);
                jsonObject.put("ck", info.checkFlag);
                data.put(info.packageName, jsonObject);
            }
            all.put("pkgdata", data);
        } catch (JSONException e) {
            AdLog.debug("ToolboxCacheManager", "JSONException e: " + e);
        }
        return all.toString();
    }

    /**
     * trt request: page size 9, no package report, and adPkg and rtt forwarded.
     */
    public void requestTrtNativeAds(int sId, int pn,
                                    AdLoadCallback<com.duapps.ad.entity.AdResponse> callback, String adPkg, int rtt) {
        requestAdsWithRtt(sId, "native", pn, slotUrl, "native_", callback, "trt", 9, adPkg, rtt);
    }

    /**
     * Normal and high differ only in dllv. Both use page size 20 and so send the package report;
     * only normal refreshes AdListCache.
     */
    public void requestNativeAds(int sId, int pn, AdLoadCallback<com.duapps.ad.entity.AdResponse> callback) {
        requestAds(sId, "native", pn, slotUrl, "native_",
                callback, "normal", 20, null);
    }

    public void requestHighNativeAds(int sId, int pn, AdLoadCallback<com.duapps.ad.entity.AdResponse> callback) {
        requestAds(sId, "native", pn, slotUrl, "native_",
                callback, "high", 20, null);
    }

    /**
     * Uses fetchUrl with the "online_" key prefix; aSize is passed through as its own parameter.
     */
    public void requestOnlineAds(int sId, int pn, AdLoadCallback<com.duapps.ad.entity.AdResponse> callback, int aSize) {
        requestOnlineWall(sId, "online", pn, fetchUrl,
                "online_", callback, aSize);
    }

    /**
     * Fetches native ads for the cache loader. This path writes no AdRequestCache entry and does
     * not touch AdStatsCache or AdListCache.
     */
    public void requestInmobiNativeAds(final int sId, final String siteId, final String aSize,
                                       final AdLoadCallback<com.duapps.ad.c.b> callback) {
        // onStart comes before the rate-limit and network checks, so callers see onStart followed
        // by onFail on either refusal.
        callback.onStart();
        final String type = "native";
        // The rate limit is keyed by inmobiUrl plus sId, so each slot is throttled separately. A
        // refusal returns code 1002 before any network use.
        if (!AdPrefs.isRequestAllowed(inmobiUrl + sId, context)) {
            String msg = "This url is request too frequently.";
            callback.onFail(1002, msg);
            AdLog.debug("ToolboxCacheManager", msg);
            return;
        }
        final String id = AdIdProvider.getId(context);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.onFail(1000, AdErrorCode.NETWORK_ERROR.getErrorMessage());
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = SystemClock.elapsedRealtime();
                try {
                    List<NameValuePair> paramsList = HttpParamsBuilder.buildParams(context, id, true);
                    String play = NetworkUtils.isPackageInstalled(context, "com.android.vending") ?
                            "1" : "0";
                    paramsList.add(new BasicNameValuePair("play", play));
                    paramsList.add(new BasicNameValuePair("res", "1080*460,244*244,170*170,108*108"));
                    paramsList.add(new BasicNameValuePair("ps", String.valueOf(20)));
                    // Always page 1 with page size 20; how many ads are wanted travels in aSize.
                    paramsList.add(new BasicNameValuePair("pn", String.valueOf(1)));
                    paramsList.add(new BasicNameValuePair("sid", String.valueOf(sId)));
                    paramsList.add(new BasicNameValuePair("sType", type));
                    // Current device orientation as reported by AdDeviceInfo.
                    paramsList.add(new BasicNameValuePair("or", String.valueOf(AdDeviceInfo.getOrientation(context))));
                    paramsList.add(new BasicNameValuePair("siteId", siteId));
                    paramsList.add(new BasicNameValuePair("aSize", aSize));
                    // Taken from the http.agent system property, with a fixed string used when it
                    // is unset or empty.
                    String agent = System.getProperty("http.agent");
                    if (TextUtils.isEmpty(agent)) {
                        agent = "sampleagent/3.2 (Linux; Android; Tapas OTA) Mozilla/5.0 (X11; U; Linux x86_64; en-US; rv:1.9.2.18) Gecko/20110628 Ubuntu/10.04 (lucid) Firefox/3.6.18";
                    }
                    paramsList.add(new BasicNameValuePair("ua", agent));
                    String requestParameter = URLEncodedUtils.format(paramsList, "UTF-8");
                    String urlString = AdPrefs.getServerUrl(context) + getInmobiUrl() + requestParameter;
                    final URL reqURL = new URL(urlString);

                    AdLog.debug("ToolboxCacheManager", "getInmobiNativeAds sType :" + type
                            + ", Url ->" + reqURL.toString());

                    HttpRequester.request(reqURL, new HttpRequester.HttpCallback() {
                        @Override
                        public void onResponse(int code, HttpRequester.HttpResponse ret) {
                            try {
                                if (code == 200 && ret != null) {
                                    JSONObject result = ret.json;
                                    JSONObject data = result.getJSONObject("datas");
                                    AdLog.info("ToolboxCacheManager", "getInmobiNativeAds sType :" + type +
                                            ", response ->" + result.toString());
                                    long now = System.currentTimeMillis();
                                    // The timestamp is taken at parse time.
                                    com.duapps.ad.c.b ads = new com.duapps.ad.c.b(id, sId, type, data, now);
                                    callback.onSuccess(code, ads);
                                }
                                AdReportSender.reportInmobi(context, sId, code, SystemClock.elapsedRealtime() - start);
                            } catch (JSONException e) {
                                AdLog.debug("ToolboxCacheManager", "getInmobiNativeAds sType :" + type +
                                        ",parse JsonException :", e);
                                callback.onFail(2000,
                                        AdErrorCode.SERVER_ERROR.getErrorMessage());
                                AdReportSender.reportInmobi(context, sId, -101,
                                        SystemClock.elapsedRealtime() - start);
                            }
                        }

                        @Override
                        public void onError(int statusCode, String errorMsg) {
                            AdLog.debug("ToolboxCacheManager", "getInmobiNativeAds sType :" + type
                                    + ", parse failed: " + errorMsg);
                            callback.onFail(2001,
                                    AdErrorCode.INTERNAL_ERROR.getErrorMessage());
                            long time = SystemClock.elapsedRealtime() - start;
                            // As in the other paths, 204 is left out of the error report but is
                            // still recorded by reportInmobi.
                            if (statusCode != 204) {
                                AdReportSender.reportError("im", statusCode,
                                        context, sId, time, type, id, errorMsg);
                            }
                            AdReportSender.reportInmobi(context, sId, statusCode, SystemClock.elapsedRealtime() - start);
                        }
                    }, AdPrefs.getRequestHeaders(context, sId));
                    // Marked after HttpRequester.request returns, and only when the URL was built.
                    // A MalformedURLException skips it, so that slot is not throttled.
                    AdPrefs.markRequested(getInmobiUrl() + sId, context);
                } catch (MalformedURLException e) {
                    AdLog.debug("ToolboxCacheManager", "getInmobiNativeAds sType :"
                            + type + ", parse exception.", e);
                    callback.onFail(3001,
                            AdErrorCode.UNKNOW_ERROR.getErrorMessage());
                    AdReportSender.reportInmobi(context, sId,
                            -102, SystemClock.elapsedRealtime() - start);
                }
            }
        });
    }

    /**
     * Offerwall reuses the slot path and the "native_" prefix with aSize as the page size, so its
     * cache key differs from native only in the type part.
     */
    public void requestOfferwallAds(int sId, int pn, AdLoadCallback<com.duapps.ad.entity.AdResponse> callback, int aSize) {
        requestAds(sId, "offerwall", pn, slotUrl, "native_",
                callback, "normal", aSize, null);
    }
}
