package unnamed;

import android.content.Context;

import java.util.List;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

/** The ad config in force, as ConfigLoader last downloaded it. */
public class AdSettings {
    private static final AdSettings instance = new AdSettings();
    private volatile AdConfig config;

    public static AdSettings getInstance(Context context) {
        return instance;
    }

    public AdConfig getConfig() {
        return config;
    }

    void setConfig(AdConfig config) {
        this.config = config;
    }

    public AdNode getNode(String slotId) {
        List<AdNode> nodes = getAllNodes();
        if (nodes != null) {
            for (AdNode node : nodes) {
                if (node.slot_id.equals(slotId)) {
                    return node;
                }
            }
        }
        return null;
    }

    public List<AdNode> getAllNodes() {
        AdConfig current = config;
        return current == null ? null : current.nodes;
    }

    public long getCacheTtl() {
        AdConfig current = config;
        return current == null ? 0 : current.cache_ttl;
    }

    public long getNativeTimeout() {
        AdConfig current = config;
        return current == null ? 0 : current.native_timeout;
    }

    public long getBaiduTimeout() {
        AdConfig current = config;
        return current == null ? 0 : current.baidu_timeout;
    }
}
