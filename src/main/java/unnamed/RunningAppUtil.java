package unnamed;

import android.content.Context;

import java.util.List;

public class RunningAppUtil {
    /**
     * Of the apps that carry this SDK, in order of priority, the first one installed: only that one shows
     * the screens. With no list (or none installed) this app does.
     */
    public static String getPriorRunningPackageName(Context context, List<String> packages) {
        for (int i = 0; packages != null && i < packages.size(); i++) {
            if (NetworkUtils.isPackageInstalled(context, packages.get(i))) {
                return packages.get(i);
            }
        }
        return context.getPackageName();
    }
}
