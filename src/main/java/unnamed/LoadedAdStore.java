/*
 * Lazily created, process-wide holder that maps string keys to loaded ads.
 */
package unnamed;

import java.util.HashMap;

public class LoadedAdStore {

    private static LoadedAdStore instance;

    private HashMap<String, LoadedAd> ads;

    private LoadedAdStore() {
        ads = new HashMap<>();
    }

    public static LoadedAdStore getInstance() {
        if (instance == null) {
            instance = new LoadedAdStore();
        }
        return instance;
    }

    public void putAd(String key, LoadedAd ad) {
        // HashMap.put replaces any ad already stored under the same key.
        ads.put(key, ad);
    }
}
