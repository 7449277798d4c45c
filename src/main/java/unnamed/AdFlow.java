package unnamed;

/** One network entry of a slot's flow. */
public class AdFlow {
    /** The network: "appnext", "du" or "applovin". */
    public String platform;
    /** "banner", "native", "fullscreen" or "rewardedvideo". */
    public String type;
    /** The network's placement id. */
    public String key;
}
