package unnamed;

import com.google.android.mygms.common.thrift.TException;

import org.json.JSONObject;

/** The host's settings of the charger SDK: the config server and the user switches. */
public class ChargerConfig implements SerializableData {
    /** Ad slot of the charging screen. */
    public static final String CHARGER_SLOT_ID = "slot_charger";
    /** Ad slot of the ad notification. */
    public static final String NOTIFICATION_SLOT_ID = "slot_charger_notification";

    private String url;
    private String key;
    private String pubId;
    private String moduleId;
    private String channel;
    private String source;
    private String tag;
    private String extra;
    private Boolean chargerEnabled;
    private boolean lockerEnabled;
    private boolean useRealUserPresent;
    private int titleResourceId;
    private int iconResourceId;
    private int nameResourceId;
    private int descResourceId;
    private int lockerTitleResourceId;
    private int lockerIconResourceId;
    private int notificationIconResourceId;

    public ChargerConfig() {
    }

    public ChargerConfig(ChargerConfig other) {
        try {
            JSONObject json = new JSONObject();
            other.writeToJson(json);
            readFromJson(json);
        } catch (TException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getPubId() { return pubId; }
    public void setPubId(String pubId) { this.pubId = pubId; }
    public String getModuleId() { return moduleId; }
    public void setModuleId(String moduleId) { this.moduleId = moduleId; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }

    public boolean isChargerEnabled() { return chargerEnabled != null && chargerEnabled; }
    public void setChargerEnabled(boolean enabled) { chargerEnabled = enabled; }
    /** Whether the charger switch was ever set. */
    public boolean hasSwitch() { return chargerEnabled != null; }
    public boolean isSwitchOn() { return isChargerEnabled(); }
    public boolean isLockerEnabled() { return lockerEnabled; }
    public void setLockerEnabled(boolean enabled) { lockerEnabled = enabled; }
    public boolean isUseRealUserPresent() { return useRealUserPresent; }
    public void setUseRealUserPresent(boolean use) { useRealUserPresent = use; }

    public int getTitleResourceId() { return titleResourceId; }
    public void setTitleResourceId(int id) { titleResourceId = id; }
    public int getIconResourceId() { return iconResourceId; }
    public void setIconResourceId(int id) { iconResourceId = id; }
    public int getNameResourceId() { return nameResourceId; }
    public void setNameResourceId(int id) { nameResourceId = id; }
    public int getDescResourceId() { return descResourceId; }
    public void setDescResourceId(int id) { descResourceId = id; }
    public int getLockerTitleResourceId() { return lockerTitleResourceId; }
    public void setLockerTitleResourceId(int id) { lockerTitleResourceId = id; }
    public int getLockerIconResourceId() { return lockerIconResourceId; }
    public void setLockerIconResourceId(int id) { lockerIconResourceId = id; }
    public int getNotificationIconResourceId() { return notificationIconResourceId; }
    public void setNotificationIconResourceId(int id) { notificationIconResourceId = id; }

    public String getConfigId() { return CHARGER_SLOT_ID; }
    public String getSlotId() { return NOTIFICATION_SLOT_ID; }

    public ChargerConfig snapshot() {
        return new ChargerConfig(this);
    }

    public boolean isSame(ChargerConfig other) {
        return other != null && ConfigSerializer.toDebugString(this).equals(ConfigSerializer.toDebugString(other));
    }

    @Override
    public void writeToJson(JSONObject json) throws TException {
        try {
            json.put("url", url).put("key", key).put("pub_id", pubId).put("module_id", moduleId)
                    .put("channel", channel).put("source", source).put("tag", tag).put("extra", extra)
                    .put("charger_enabled", chargerEnabled).put("locker_enabled", lockerEnabled)
                    .put("use_real_user_present", useRealUserPresent)
                    .put("title_res", titleResourceId).put("icon_res", iconResourceId)
                    .put("name_res", nameResourceId).put("desc_res", descResourceId)
                    .put("locker_title_res", lockerTitleResourceId).put("locker_icon_res", lockerIconResourceId)
                    .put("notification_icon_res", notificationIconResourceId);
        } catch (Exception e) {
            throw new TException(e);
        }
    }

    @Override
    public void readFromJson(JSONObject json) throws TException {
        url = json.optString("url", null);
        key = json.optString("key", null);
        pubId = json.optString("pub_id", null);
        moduleId = json.optString("module_id", null);
        channel = json.optString("channel", null);
        source = json.optString("source", null);
        tag = json.optString("tag", null);
        extra = json.optString("extra", null);
        chargerEnabled = json.has("charger_enabled") ? json.optBoolean("charger_enabled") : null;
        lockerEnabled = json.optBoolean("locker_enabled");
        useRealUserPresent = json.optBoolean("use_real_user_present");
        titleResourceId = json.optInt("title_res");
        iconResourceId = json.optInt("icon_res");
        nameResourceId = json.optInt("name_res");
        descResourceId = json.optInt("desc_res");
        lockerTitleResourceId = json.optInt("locker_title_res");
        lockerIconResourceId = json.optInt("locker_icon_res");
        notificationIconResourceId = json.optInt("notification_icon_res");
    }
}
