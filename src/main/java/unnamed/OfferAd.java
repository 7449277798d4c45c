package unnamed;

import android.content.Context;

import com.duapps.ad.entity.AdEntity;

/**
 * An offer-wall ad.
 */
public class OfferAd implements AdObject {
    private final Context context;
    private final AdEntity entity;
    private final Object options;
    private final String sourceType;

    public OfferAd(Context context, AdEntity entity, Object options, String sourceType) {
        this.context = context;
        this.entity = entity;
        this.options = options;
        this.sourceType = sourceType;
    }

    public AdEntity getEntity() {
        return entity;
    }

    @Override
    public Object getRealData() {
        return entity;
    }

    @Override
    public String getAdIconUrl() {
        return entity.z;
    }

    @Override
    public String getAdTitle() {
        return entity.title;
    }

    @Override
    public String getAdBody() {
        return entity.description;
    }

    @Override
    public String getAdCallToAction() {
        return entity.callToAction;
    }
}
