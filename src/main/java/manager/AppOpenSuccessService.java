/*
 * Bound service that hands out a RemoteService binder through which another process reports
 * whether a cloned app opened. A success sets static fields on HomeCoreFragment and, when
 * AppLoadingActivity recorded a start time for that package, sends the elapsed time to Umeng
 * analytics. A failure sends the package plus device brand, model and OS release.
 */
package manager;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.google.gson.Gson;
import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.components.ui.AppLoadingActivity;
import com.telmeno.domultiple.components.ui.core.HomeCoreFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import unnamed.EmptyChecker;
import unnamed.RemoteService;

public class AppOpenSuccessService extends Service {
    private IBinder binder = new RemoteService.Stub() {
        @Override
        public void onOpenSuccess(String packageName, long startNanoTime) {
            HomeCoreFragment.SUCC_OPEN_APP = packageName;
            HomeCoreFragment.OPEN_APP_SUCCESS = true;
            // A value of -1 on either side means no time is known, so timing is logged only when
            // both the reported time and the stored start time for this package exist.
            if (-1 != startNanoTime && EmptyChecker.isNotNull(AppLoadingActivity.appStartTime)
                    && EmptyChecker.isNotEmpty(packageName)
                    && AppLoadingActivity.appStartTime.containsKey(packageName)
                    && -1 != AppLoadingActivity.appStartTime.get(packageName)) {
                HashMap<String, String> sp = new HashMap<>();
                sp.put("package", packageName);
                // Elapsed time is the reported time minus the stored start, cast to int; for
                // example 350 − 100 gives "250".
                sp.put("openTime", (int)(startNanoTime - AppLoadingActivity.appStartTime.get(packageName)) + "");
                String sp_json = new Gson().toJson(sp);
                // The JSON is built before "result" is added, so it holds only package and
                // openTime.
                sp.put("result", sp_json);
                MobclickAgent.onEventValue(ParallelApp.getInstance(), "open_clone_app_success", sp, (int)(startNanoTime - AppLoadingActivity.appStartTime.get(packageName)));
            }
        }

        @Override
        public void onOpenFail(String packageName) {
            HashMap<String, String> sps = new HashMap<>();
            sps.put("all_data", "package:" + packageName + "   brand:" + Build.BRAND + "   model:" + Build.MODEL + "   version:" + Build.VERSION.RELEASE);
            sps.put("package", packageName);
            sps.put("brand", Build.BRAND);
            sps.put("model", Build.MODEL);
            sps.put("version", Build.VERSION.RELEASE);
            String sps_json = new Gson().toJson(sps);
            // As above, the JSON snapshot excludes the "result" key itself.
            sps.put("result", sps_json);
            MobclickAgent.onEvent(ParallelApp.getInstance(), "open_clone_app_fail", sps);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder instance.
        return binder;
    }
}
