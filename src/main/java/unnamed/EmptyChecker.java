/*
 * Static null and emptiness tests over loosely typed values, where each type has its own empty
 * sentinel; isNotNull and isNotEmpty simply negate isNull and isEmpty.
 */
package unnamed;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class EmptyChecker {
    public static boolean isNotNull(Object object) {
        return !isNull(object);
    }

    /**
     * The type checks run in order and the first match decides: an epoch-zero Date, Long.MIN_VALUE
     * or Integer.MIN_VALUE count as empty, so 0 or -1 do not, and any other type is empty only
     * when its toString() gives an empty string.
     */
    public static boolean isEmpty(Object object) {
        if (isNull(object)) {
            return true;
        } else if (object instanceof String) {
            return ((String) object).equals("");
        } else if (object instanceof Date) {
            return ((Date) object).getTime() == 0;
        } else if (object instanceof Long) {
            return ((long) object) == Long.MIN_VALUE;
        } else if (object instanceof Integer) {
            return ((int) object) == Integer.MIN_VALUE;
        } else if (object instanceof Collection<?>) {
            return ((Collection) object).size() == 0;
        } else if (object instanceof Map<?, ?>) {
            return ((Map) object).size() == 0;
        } else if (object instanceof JSONObject) {
            return !((JSONObject)object).keys().hasNext();
        } else {
            return object.toString().equals("");
        }
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }

    public static boolean isNull(Object object) {
        return (object == null);
    }

}
