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
    private static final List<NameValuePair> PARAMS = new ArrayList<NameValuePair>();
    private static boolean initialized = false;

    private HttpParamsBuilder() {
        
    }
    
    public static void initBaseParams(Context ctx) {
        synchronized (HttpParamsBuilder.class) {
            if (initialized) {
                return;
            }
            PARAMS.add(new BasicNameValuePair("h", DeviceInfo2.getScreenHeight(ctx)));
            PARAMS.add(new BasicNameValuePair("w", DeviceInfo2.getScreenWidth(ctx)));
            PARAMS.add(new BasicNameValuePair("model", DeviceInfo2.getModel()));
            PARAMS.add(new BasicNameValuePair("vendor", DeviceInfo2.getVendor()));
            PARAMS.add(new BasicNameValuePair("sdk", DeviceInfo2.getSdkVersion()));
            PARAMS.add(new BasicNameValuePair("dpi", DeviceInfo2.getDpi(ctx)));
            PARAMS.add(new BasicNameValuePair("sv", SdkVersion.VERSION_NAME));
            PARAMS.add(new BasicNameValuePair("svn", "CW-1.1.1.8"));

            PARAMS.add(new BasicNameValuePair("pkg", DeviceInfo2.getPackageName(ctx)));
            String appVC = String.valueOf(DeviceInfo2.getVersionCode(ctx));
            
            PARAMS.add(new BasicNameValuePair("v", appVC));
            PARAMS.add(new BasicNameValuePair("vn", DeviceInfo2.getVersionName(ctx)));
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
        List<NameValuePair> list = new ArrayList<NameValuePair>(PARAMS);
        String operator = DeviceInfo2.getOperator(ctx);
        if (!TextUtils.isEmpty(operator)) {
            list.add(new BasicNameValuePair("op", operator));
        }
        String aid = AdvertisingIdUtil.getAdvertisingId(ctx);
        if (!TextUtils.isEmpty(aid)) {
            String goid = Md5Util.md5(aid);
            goid = "RSB_" + goid;
            list.add(new BasicNameValuePair("goid", goid));
        }
        list.add(new BasicNameValuePair("locale", DeviceInfo2.getLocale(ctx)));
        list.add(new BasicNameValuePair("ntt", DeviceInfo2.getNetworkType(ctx)));

        list.add(new BasicNameValuePair("ls", hashKey));

        String packageKey = NetworkUtils.getAid(ctx);
        if (!TextUtils.isEmpty(packageKey)) {
            list.add(new BasicNameValuePair("aid", packageKey));
        }

        if (listSite) {
            list.add(new BasicNameValuePair("pk", AdPrefs.getPackageKey(ctx)));
        }
        
        String lc = AppPrefs.getChannel();
        if (!TextUtils.isEmpty(lc)) {
        	list.add(new BasicNameValuePair("lc", lc));
        }
        return list;
    }

}
