package unnamed;

import android.text.TextUtils;
import android.net.Uri;

import java.util.Map;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** "k1=v1&k2=v2" for entrySep "&" and kvSep "="; values are URL-encoded, null as "". */
    public static String join(Map<String, String> map, String entrySep, String kvSep) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append(entrySep);
            }
            String value = entry.getValue();
            builder.append(entry.getKey()).append(kvSep).append(value == null ? "" : Uri.encode(value));
        }
        return builder.toString();
    }
}
