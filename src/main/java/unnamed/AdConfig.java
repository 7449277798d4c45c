package unnamed;

import java.util.List;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

/** The downloaded ad config (the JSON names are the field names). */
public class AdConfig {
    public int segmentId;
    /** When to load the config again, in ms. */
    public long next_load;
    /** How long a loaded ad stays valid, in ms; 0 means the network's default. */
    public long cache_ttl;
    public long native_timeout;
    public long baidu_timeout;
    public List<AdNode> nodes;
    /** The interstitial waterfall, with its daily cap (0: none) and least interval in ms. */
    public List<InterstitialAdManager.Entry> interstitials;
    public int interstitial_max_times;
    public long interstitial_interval;
}
