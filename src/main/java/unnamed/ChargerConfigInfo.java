package unnamed;

import com.google.android.mygms.common.thrift.TException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server config of the charger SDK (the {@code data} of the config reply), kept as its JSON:
 * {@code file_ver}, {@code prior_pkgs}, {@code delay} and one section per feature
 * ({@code charger}, {@code locker}, {@code resource} for the defender, {@code notification})
 * that {@link ChargerRules} reads.
 */
public class ChargerConfigInfo implements SerializableData {
    private JSONObject json = new JSONObject();

    public ChargerConfigInfo() {
    }

    public ChargerConfigInfo(ChargerConfigInfo other) {
        try {
            json = new JSONObject(other.json.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void parse(JSONObject data) throws TException {
        readFromJson(data);
    }

    /** A feature section of the config, or null. */
    public JSONObject getSection(String name) {
        return json.optJSONObject(name);
    }

    public String getFileVersion() {
        return json.optString("file_ver", null);
    }

    public Settings getChargerSettings() {
        return new Settings("charger");
    }

    public Delay getDelay() {
        JSONObject delay = json.optJSONObject("delay");
        return new Delay(delay != null ? delay.optLong("hours") : 0);
    }

    public boolean hasChargerConfig() {
        return json.has("charger");
    }

    public boolean hasNotificationConfig() {
        return json.has("notification");
    }

    public List<String> getPackagePriority() {
        List<String> packages = new ArrayList<>();
        JSONArray array = json.optJSONArray("prior_pkgs");
        for (int i = 0; array != null && i < array.length(); i++) {
            packages.add(array.optString(i));
        }
        return packages;
    }

    public boolean isSameAs(ChargerConfigInfo other) {
        return other != null && json.toString().equals(other.json.toString());
    }

    public ChargerConfigInfo snapshot() {
        return new ChargerConfigInfo(this);
    }

    @Override
    public void writeToJson(JSONObject out) throws TException {
        try {
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                out.put(key, json.get(key));
            }
        } catch (Exception e) {
            throw new TException(e);
        }
    }

    @Override
    public void readFromJson(JSONObject in) throws TException {
        try {
            json = new JSONObject(in.toString());
        } catch (Exception e) {
            throw new TException(e);
        }
    }

    /** The on/off switch of a feature section. */
    public class Settings {
        private final String section;

        Settings(String section) {
            this.section = section;
        }

        public boolean isEnabled() {
            JSONObject obj = getSection(section);
            return obj != null && obj.optBoolean("enabled");
        }

        public void setEnabled(boolean enabled) {
            try {
                JSONObject obj = getSection(section);
                json.put(section, (obj != null ? obj : new JSONObject()).put("enabled", enabled));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** How long after install the screen-on locker stays away. */
    public static class Delay {
        private final long hours;

        Delay(long hours) {
            this.hours = hours;
        }

        public long getHours() {
            return hours;
        }
    }
}
