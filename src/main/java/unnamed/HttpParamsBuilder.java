/*
 * Builds the name-value list sent with HTTP requests. Fixed device and app fields are computed
 * once into a shared static list under the class lock. Each buildParams call copies that list and
 * appends per-request fields: operator, hashed advertising id, locale, network type, the "ls" key
 * and the optional "aid", "pk" and "lc" values. buildParams calls AdvertisingIdUtil, so it must
 * not run on the main thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Helper for construct http parameters.
 *
 */
public final class HttpParamsBuilder {
    /**
     * This list is written only inside initBaseParams's synchronized block, and readers copy it
     * after that method returns.
     */
    private static final List<NameValuePair> PARAMS = new ArrayList<NameValuePair>();
    private static boolean initialized = false;

    private HttpParamsBuilder() {
        
    }
    
    public static void initBaseParams(Context ctx) {
        synchronized (HttpParamsBuilder.class) {
            // Later calls return here, so the base fields are never added twice, and they always
            // reflect the Context from the first call.
            if (initialized) {
                return;
            }
            PARAMS.add(new BasicNameValuePair("h", AdDeviceInfo.getScreenHeight(ctx)));
            PARAMS.add(new BasicNameValuePair("w", AdDeviceInfo.getScreenWidth(ctx)));
            PARAMS.add(new BasicNameValuePair("model", AdDeviceInfo.getModel()));
            PARAMS.add(new BasicNameValuePair("vendor", AdDeviceInfo.getVendor()));
            PARAMS.add(new BasicNameValuePair("sdk", AdDeviceInfo.getSdkVersion()));
            PARAMS.add(new BasicNameValuePair("dpi", AdDeviceInfo.getDpi(ctx)));
            PARAMS.add(new BasicNameValuePair("sv", SdkVersion.VERSION_NAME));
            PARAMS.add(new BasicNameValuePair("svn", "CW-1.1.1.8"));

            PARAMS.add(new BasicNameValuePair("pkg", AdDeviceInfo.getPackageName(ctx)));
            String appVC = String.valueOf(AdDeviceInfo.getVersionCode(ctx));
            
            PARAMS.add(new BasicNameValuePair("v", appVC));
            PARAMS.add(new BasicNameValuePair("vn", AdDeviceInfo.getVersionName(ctx)));
            // The flag is set only after every base field has been added, so a failure partway
            // leaves it false.
            initialized = true;
        }
    }

    /**
     * Build request parameters.
     *
     * @param ctx       Context
     * @param hashKey value sent as the "ls" parameter.
     * @param listSite whether to add the "pk" parameter.
     * @return Request parameters.
     */
    public static List<NameValuePair> buildParams(final Context ctx, final String hashKey, final boolean listSite) {
        initBaseParams(ctx);
        // The copy keeps per-request fields out of the shared base list.
        List<NameValuePair> list = new ArrayList<NameValuePair>(PARAMS);
        String operator = AdDeviceInfo.getOperator(ctx);
        if (!TextUtils.isEmpty(operator)) {
            list.add(new BasicNameValuePair("op", operator));
        }
        // This call throws IllegalStateException on the main thread and may return null.
        String aid = AdvertisingIdUtil.getAdvertisingId(ctx);
        if (!TextUtils.isEmpty(aid)) {
            // Only the digest with a fixed prefix, as in "RSB_" plus the md5 of the id, is sent,
            // never the raw id.
            String goid = Md5Util.md5(aid);
            goid = "RSB_" + goid;
            list.add(new BasicNameValuePair("goid", goid));
        }
        list.add(new BasicNameValuePair("locale", AdDeviceInfo.getLocale(ctx)));
        list.add(new BasicNameValuePair("ntt", AdDeviceInfo.getNetworkType(ctx)));

        // "ls" is added even when hashKey is null or empty.
        list.add(new BasicNameValuePair("ls", hashKey));

        String packageKey = NetworkUtils.getAid(ctx);
        if (!TextUtils.isEmpty(packageKey)) {
            list.add(new BasicNameValuePair("aid", packageKey));
        }

        // "pk" is sent only when listSite is true.
        if (listSite) {
            list.add(new BasicNameValuePair("pk", AdPrefs.getPackageKey(ctx)));
        }
        
        // "lc" is added only when a non-empty channel is stored.
        String lc = AppPrefs.getChannel();
        if (!TextUtils.isEmpty(lc)) {
        	list.add(new BasicNameValuePair("lc", lc));
        }
        return list;
    }

}
