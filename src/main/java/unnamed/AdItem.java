/*
 * Wraps one ad record from either of two source entity types in a single object with common
 * fields. Each constructor passes three source values to the AdBase constructor and copies the
 * rest into private fields. Callers read those values, track per-item state such as clicked,
 * shown, position, retry count and an attached CacheRecord, and test status for idle (0) or active
 * (1). toJson and fromJson convert an item to and from a JSON object that holds the source entity
 * under a data key, and the channel string inside that object chooses which entity type and
 * constructor to rebuild.
 */
package unnamed;

import org.json.JSONObject;

public class AdItem extends AdBase {
    private int retryCount;
    private int weight;
    private int position;
    private int status;
    private long timestamp;
    private String packageName;
    private String clickUrl;
    private boolean clicked;
    private boolean shown;

    private int adType;
    private String placementId;
    private int channelId;
    private int displayMode;
    
    private CacheRecord listener;

    /**
     * The constructors set only one of inMobiEntity and entity and leave the other null; toJson
     * checks this to pick the serializer.
     */
    public com.duapps.ad.c.a inMobiEntity;
    public com.duapps.ad.entity.a entity;
    /**
     * Free-form label; the one-argument constructors pass an empty string.
     */
    public String tag;

    public AdItem(com.duapps.ad.entity.a entity) {
        this(entity, "");
    }

    public AdItem(com.duapps.ad.entity.a entity, String tag) {
        super(entity.x, entity.y, entity.z);

        this.entity = entity;
        timestamp = entity.b;
        adType = entity.m;
        packageName = entity.d;
        status = entity.n;
        clickUrl = entity.i;
        weight = entity.A;
        placementId = entity.w;
        displayMode = entity.I;
        channelId = entity.a;

        this.tag = tag;
    }

    public AdItem(com.duapps.ad.c.a inMobiEntity) {
        this(inMobiEntity, "");
    }

    /**
     * This source type supplies no ad type, package name, display mode or channel id, so adType is
     * 0, packageName is null, and displayMode and channelId stay at their default of 0.
     */
    public AdItem(com.duapps.ad.c.a inMobiEntity, String tag) {
        super(inMobiEntity.a_3, inMobiEntity.b, inMobiEntity.d);

        this.inMobiEntity = inMobiEntity;

        timestamp = inMobiEntity.e;
        adType = 0;
        packageName = null;
        status = inMobiEntity.g;
        clickUrl = inMobiEntity.r;
        weight = inMobiEntity.h;
        placementId = inMobiEntity.c;

        this.tag = tag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    public int getWeight() {
        return weight;
    }

    public void setListener(CacheRecord listener) {
        this.listener = listener;
    }

    public CacheRecord getListener() {
        return listener;
    }

    public com.duapps.ad.entity.a getEntity() {
        return entity;
    }

    /**
     * Status 0 counts as idle and 1 as active; any other value makes both checks return false.
     */
    public boolean isIdle() {
        return status == 0;
    }

    public boolean isActive() {
        return status == 1;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * kind and title are inherited fields, not set in this class.
     */
    public int getKind() {
        return kind;
    }

    public String getAdTitle() {
        return title;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * When neither entity is set, the result is an empty JSON object with no data key; any
     * exception from the serializers is rethrown unchecked.
     */
    public static JSONObject toJson(AdItem ad) {
        try {
            JSONObject json = new JSONObject();
            if (ad.entity != null) {
                json.put("data", com.duapps.ad.entity.a.a(ad.entity));
            } else if (ad.inMobiEntity != null) {
                json.put("data", com.duapps.ad.c.a.a(ad.inMobiEntity));
            }

            return json;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns null for null input or for a channel matching neither recognised string; a missing
     * data object makes getJSONObject throw JSONException, which rethrow passes on unchecked, so
     * callers need no try block.
     */
    public static AdItem fromJson(JSONObject json) {
        try {
            if (null == json) {
                return null;
            }

            JSONObject dataJson = json.getJSONObject("data");
            // optString returns an empty string for an absent channel, so such data matches
            // neither branch and falls through to null.
            if ("download".equals(dataJson.optString("channel"))) {
                com.duapps.ad.entity.a entity = com.duapps.ad.entity.a.a(dataJson);
                return new AdItem(entity);
            } else if ("inmobi".equals(dataJson.optString("channel"))) {
                com.duapps.ad.c.a inmobiEntity = com.duapps.ad.c.a.a(dataJson);
                return new AdItem(inmobiEntity);
            }

            return null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The declared RuntimeException return type only lets callers write throw rethrow(th), so
        // the compiler sees their method end; no value is ever returned.
        throw (T) thrown;
    }
}
