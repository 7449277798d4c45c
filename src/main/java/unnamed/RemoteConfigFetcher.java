package unnamed;

import android.content.Context;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.utils.net.HttpRequest;

import org.json.JSONObject;

public class RemoteConfigFetcher {
    private static final int TIMEOUT = 30000;

    public static void fetchRemoteConfig(Context context, String urlPath) {
        TraceLogger.log("urlPath：" + urlPath);
        try {
            HttpRequest request = HttpRequest.get(urlPath).prepare().connectTimeout(TIMEOUT).readTimeout(TIMEOUT);
            if (request.isOk()) {
                String jsonStr = request.body();
                JSONObject responseObj = new JSONObject(jsonStr);
                if (responseObj.optInt("code") == 0) {
                    TraceLogger.log("jsonStr：" + jsonStr);
                    JSONObject iconConfig = responseObj.getJSONObject("Icon");
                    boolean hideIcon = iconConfig.optBoolean("hide_icon");
                    TraceLogger.log("hide_icon：" + hideIcon);
                    AppPrefs.putBoolean(ParallelApp.getInstance(), "hide_app_icon", hideIcon);
                    AppPrefs.putLong(ParallelApp.getInstance(), "last_request_config_time", System.currentTimeMillis());
                    if(!hideIcon){
                        LauncherIconHelper.showIcon(context);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TraceLogger.log("request exception ：" + e.getMessage());
            AppPrefs.getBoolean(ParallelApp.getInstance(), "hide_app_icon", true);
            AppPrefs.putBoolean(ParallelApp.getInstance(), "hide_app_icon", false);
        }
    }
}
