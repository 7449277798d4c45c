package orca.ads.demo.myadlibrary.internal.ad.bean;

import java.util.List;

import unnamed.AdFlow;

/** One ad slot of the downloaded config (the JSON names are the field names). */
public class AdNode {
    public String slot_id;
    public String slot_name;
    /** The chance, 1..100, that a cached ad is shown; 0 shows it whenever one is cached. */
    public int show_chance;
    public int cache_size;
    public boolean is_outside_ad;
    public boolean is_auload;
    public boolean transparent;
    public Boolean open_status;
    /** The waterfall: levels in order, each a list of network entries tried in order. */
    public List<List<AdFlow>> flow;
    public int mTilteColor;
    public int mSubTitleColor;
    public int mButtonColor;
    public int ctaBackground;
}
