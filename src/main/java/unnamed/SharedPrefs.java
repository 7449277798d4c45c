package unnamed;

import android.content.Context;

/** The charger SDK's own values, such as "user_first_install_time". */
public class SharedPrefs {
    private static android.content.SharedPreferences get(Context context) {
        return context.getSharedPreferences("charger_status", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long def) {
        return get(context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        get(context).edit().putLong(key, value).apply();
    }
}
