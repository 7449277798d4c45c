package unnamed;

import android.content.Context;

import com.duapps.ad.entity.AdEntity;

/**
 * An offer-wall ad.
 */
public class OfferAd implements AdObject {
    private final AdEntity entity;

    public OfferAd(Context context, AdEntity entity, Object options, String sourceType) {
        this.entity = entity;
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
