package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.telmeno.domultiple.ParallelApp;

public class ResourceUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(ParallelApp.getInstance(), colorRes);
    }

    public static String getString(int strRes) {
        return ParallelApp.getInstance().getString(strRes);
    }
}
