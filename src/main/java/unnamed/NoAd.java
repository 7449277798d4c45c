package unnamed;

/**
 * Loader that never yields an ad: getAd returns null and error toggling is ignored.
 */
public class NoAd extends BaseAdLoader {
    public static final NoAd INSTANCE = new NoAd();

    public NoAd() {
        super(null, 1, 0L);
    }

    @Override
    public void setErrorEnabled(boolean errorEnabled) {
    }

    @Override
    public int getRefreshInterval() {
        // Refresh interval is fixed at zero.
        return 0;
    }

    @Override
    public Object getAd() {
        return null;
    }
}
