/*
 * Holds one shared map from package name to an integer ban value, built lazily on the first add;
 * lookups for absent names, including before any add, return 0.
 */
package com.elrozo.virtual.helper;

import java.util.HashMap;
import java.util.Map;

public class BanList {
    private Map<String, Integer> banMap;
    private static BanList sInstance;

    public static BanList getInstance() {
        if (sInstance == null) {
            synchronized (BanList.class) {
                // Rechecked under the lock so that a thread which waited does not build a second
                // instance.
                if (sInstance == null) {
                    sInstance = new BanList();
                }
            }
        }
        return sInstance;
    }

    private BanList() {

    }

    public int isBanApp(String packageName) {
        if (banMap != null && banMap.containsKey(packageName)) {
            return banMap.get(packageName).intValue();
        }
        return 0;
    }

    public void addBanApp(String packageName, int value) {
        if (banMap == null) {
            banMap = new HashMap<>();
        }
        // A repeated add overwrites the earlier value.
        banMap.put(packageName, value);
    }

    public void deleteBanApp(String packageName) {
        if (banMap != null && banMap.containsKey(packageName)) {
            banMap.remove(packageName);
        }
    }
}
