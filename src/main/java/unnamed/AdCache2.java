package unnamed;

import java.util.HashMap;

public class AdCache2 {

    private static AdCache2 instance;

    private HashMap<String, LoadedAd> ads;

    private AdCache2() {
        ads = new HashMap<>();
    }

    public static AdCache2 getInstance() {
        if (instance == null) {
            instance = new AdCache2();
        }
        return instance;
    }

    public void putAd(String key, LoadedAd ad) {
        ads.put(key, ad);
    }
}
