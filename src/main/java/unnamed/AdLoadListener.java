package unnamed;

/** Told when the user closes an ad. */
public interface AdLoadListener {
    void onCancelAd();
}
