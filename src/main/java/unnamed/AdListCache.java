package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The download ads of the last ad list.
 */
public class AdListCache {
    private static AdListCache instance;
    private final List<com.duapps.ad.entity.a> ads = new ArrayList<>();

    public static synchronized AdListCache getInstance(Context context) {
        if (instance == null) {
            instance = new AdListCache();
        }
        return instance;
    }

    public synchronized void clear() {
        ads.clear();
    }

    public synchronized void save(List<? extends com.duapps.ad.entity.a> list) {
        ads.addAll(list);
    }
}
