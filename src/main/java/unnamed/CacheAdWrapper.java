package unnamed;

import android.content.Context;

/**
 * A cached InMobi ad.
 */
public class CacheAdWrapper implements AdObject {
    private final com.duapps.ad.c.a ad;

    public CacheAdWrapper(Context context, com.duapps.ad.c.a ad, AdLoaderListener listener, Object options) {
        this.ad = ad;
    }

    @Override
    public Object getRealData() {
        return ad;
    }

    @Override
    public String getAdIconUrl() {
        return ad.d;
    }

    @Override
    public String getAdTitle() {
        return ad.b;
    }

    @Override
    public String getAdBody() {
        return ad.description;
    }

    @Override
    public String getAdCallToAction() {
        return ad.callToAction;
    }
}
