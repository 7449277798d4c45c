package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Encodes the charger configs as JSON, for the preferences and the intent extras. */
public class ConfigSerializer {
    public static <T extends SerializableData> T fromBytes(byte[] data, Class<T> cls) {
        return data != null ? fromJson(new String(data, StandardCharsets.UTF_8), cls) : null;
    }

    public static byte[] toBytes(SerializableData data) {
        String json = toJsonOrNull(data);
        return json != null ? json.getBytes(StandardCharsets.UTF_8) : null;
    }

    public static <T extends SerializableData> T load(Context context, String prefsName, String key, Class<T> cls) {
        return fromJson(context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null), cls);
    }

    public static void save(Context context, String prefsName, String key, SerializableData data) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, toJsonOrNull(data)).apply();
    }

    public static String toDebugString(SerializableData data) {
        return String.valueOf(toJsonOrNull(data));
    }

    public static String serialize(SerializableData data) {
        return toDebugString(data);
    }

    public static String toJson(SerializableData data) {
        return toDebugString(data);
    }

    private static String toJsonOrNull(SerializableData data) {
        if (data == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            data.writeToJson(json);
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static <T extends SerializableData> T fromJson(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            T data = cls.newInstance();
            data.readFromJson(new JSONObject(json));
            return data;
        } catch (Exception e) {
            return null;
        }
    }
}
