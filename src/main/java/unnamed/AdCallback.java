/*
 * Receives one event as category, action, boxed Long value, string parameter map and sigmentId.
 */
package unnamed;

import java.util.Map;

public interface AdCallback {
    void onEvent(String category, String action, Long value, Map<String, String> params, String sigmentId);
}
