package unnamed;

import android.content.Context;

/**
 * A cached InMobi ad.
 */
public class CacheAdWrapper implements AdObject {
    private final Context context;
    private final com.duapps.ad.c.a ad;
    private final AdListener2 listener;
    private final Object options;

    public CacheAdWrapper(Context context, com.duapps.ad.c.a ad, AdListener2 listener, Object options) {
        this.context = context;
        this.ad = ad;
        this.listener = listener;
        this.options = options;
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
