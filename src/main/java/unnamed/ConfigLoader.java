package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;

/** Downloads the ad config into AdSettings. */
public class ConfigLoader {

    /**
     * Loads {@code url} off the main thread, then calls back on the main thread with the time to
     * the next load in ms and code 0 when the config was refreshed, 1 when it was not.
     */
    public static void load(final Context context, final String url, final ProgressCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = 1;
                try (Reader reader = new InputStreamReader(HttpUtil.openStream(url), "UTF-8")) {
                    AdConfig config = new Gson().fromJson(reader, AdConfig.class);
                    if (config != null) {
                        AdSettings.getInstance(context).setConfig(config);
                        code = 0;
                    }
                } catch (Exception e) {
                    AdLog.w(AdLog.TAG_MAIN, "config load failed: " + e);
                }
                final int status = code;
                final AdConfig config = AdSettings.getInstance(context).getConfig();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(config == null ? 0 : config.next_load, status);
                    }
                });
            }
        }).start();
    }
}
