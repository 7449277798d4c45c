package unnamed;

/** Turns a loaded ad (as AdManager.getCache returns it) into its native-ad data. */
public class AdDataConverter {
    private static final AdDataConverter INSTANCE = new AdDataConverter();

    public static AdDataConverter getInstance() {
        return INSTANCE;
    }

    public AdData convert(LoadedAd ad) {
        return ad != null ? ad.getAdData() : null;
    }
}
