package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The InMobi ads kept for later use.
 */
public class AdStore {
    private static AdStore instance;
    private final List<com.duapps.ad.c.a> ads = new ArrayList<>();

    public static synchronized AdStore getInstance(Context context) {
        if (instance == null) {
            instance = new AdStore();
        }
        return instance;
    }

    public synchronized void insert(com.duapps.ad.c.a ad) {
        ads.add(ad);
    }

    public synchronized void delete(com.duapps.ad.c.a ad) {
        ads.remove(ad);
    }
}
