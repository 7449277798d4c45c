package unnamed;

/**
 * An ad as the ad lists and views see it.
 */
public interface AdObject {
    Object getRealData();

    String getAdIconUrl();

    String getAdTitle();

    String getAdBody();

    String getAdCallToAction();
}
