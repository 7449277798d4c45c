package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The ids the DU ad code sends: this install's id, and the InMobi site id.
 */
public class AdIdProvider {
    private static AdIdProvider instance;
    private final Context context;

    public static synchronized AdIdProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AdIdProvider(context.getApplicationContext());
        }
        return instance;
    }

    private AdIdProvider(Context context) {
        this.context = context;
    }

    /** This install's id, made once and kept. */
    public static synchronized String getId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(AdPrefs.PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("ls", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("ls", id).apply();
        }
        return id;
    }

    /** The InMobi site id. */
    public String getId() {
        return context.getSharedPreferences(AdPrefs.PREFS, Context.MODE_PRIVATE).getString("inmobi_site_id", "");
    }
}
