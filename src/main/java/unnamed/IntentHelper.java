/*
 * Builds explicit intents for activities in the running app, and decides whether an update prompt
 * is due by comparing the installed version code with remote config values and a stored ignored
 * version.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.telmeno.domultiple.ParallelApp;

public class IntentHelper {

    public static Intent getHomeIntent(Context context) {
        Intent intent = new Intent();
        String targetPkg = context.getPackageName();
        // For this one package name, the class name is built under the other package prefix while
        // the component package stays the running app's, so HomeActivity resolves to
        // multiple.account.clone.parallel.HomeActivity.
        if(context.getPackageName().equals("multiple.account.clone.double.parallel")) {
            targetPkg = "multiple.account.clone.parallel";
        }
        intent.setClassName(context.getPackageName(), targetPkg+".HomeActivity");
        return intent;
    }

    public static Intent getActivityIntent(Context context, String activityName) {
        Intent intent = new Intent();
        String targetPkg = context.getPackageName();
        if(context.getPackageName().equals("multiple.account.clone.double.parallel")) {
            targetPkg = "multiple.account.clone.parallel";
        }
        intent.setClassName(context.getPackageName(), targetPkg+"."+activityName);
        return intent;
    }

    public static boolean needsUpdate() {
        try {
            int versionCode = ParallelApp.getInstance().getPackageManager().getPackageInfo(
                    ParallelApp.getInstance().getPackageName(), 0).versionCode;
            long pushVer = RemoteConfig.getLong("push_update_version");
            long lastesVer = RemoteConfig.getLong("current_version");
            long ignoreVer = AppPrefs.getIgnoreVersion();
            DebugLog.debug("local: " + versionCode + " push: " + pushVer + " latest: " + lastesVer
                    + " ignore: " + ignoreVer);
            // Example: local 40 with push 38 returns false at once; local 38, latest 41 and ignore
            // 39 returns true, because the ignored version is older than the latest.
            if (versionCode > pushVer) {
                return false;
            }
            if (ignoreVer >= lastesVer) {
                return false;
            }
            return true;
        } catch (Exception e) {
            DebugLog.logError(e);
        }

        return false;
    }
}
