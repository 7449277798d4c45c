/*
 * Holds one lazily created manager that owns a string-keyed map of LockWindow objects.
 */
package unnamed;

import java.util.HashMap;

public class LockWindowManager {
    private HashMap<String, LockWindow> windows;
    private LockWindowManager() {
        windows = new HashMap<>();
    }

    private static LockWindowManager instance;

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static LockWindowManager getInstance() {
        if (instance == null) {
            instance = new LockWindowManager();
        }
        return instance;
    }

}
