package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

/** The pools of loaded ads, per slot; each ad is kept with the flow level it came from. */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    private static class Entry {
        final LoadedAd ad;
        final int level;

        Entry(LoadedAd ad, int level) {
            this.ad = ad;
            this.level = level;
        }
    }

    private final Map<String, List<Entry>> pools = new HashMap<>();

    public static CacheManager getInstance() {
        return instance;
    }

    /** The slot's pool, without the ads that are no longer valid. */
    private List<Entry> pool(String slotId) {
        List<Entry> pool = pools.get(slotId);
        if (pool == null) {
            pool = new ArrayList<>();
            pools.put(slotId, pool);
        }
        for (Iterator<Entry> it = pool.iterator(); it.hasNext(); ) {
            AdData data = it.next().ad.getAdData();
            if (data != null && !data.isValid()) {
                it.remove();
            }
        }
        return pool;
    }

    /** Adds a loaded ad; past the slot's cache size the ad of the worst level leaves. */
    public synchronized void put(AdNode node, LoadedAd ad, int level) {
        List<Entry> pool = pool(node.slot_id);
        pool.add(new Entry(ad, level));
        while (pool.size() > Math.max(1, node.cache_size)) {
            pool.remove(worst(pool));
        }
    }

    private static Entry worst(List<Entry> pool) {
        Entry worst = pool.get(0);
        for (Entry entry : pool) {
            if (entry.level > worst.level) {
                worst = entry;
            }
        }
        return worst;
    }

    /** The best cached ad of the slot, which stays cached; null when there is none. */
    public synchronized LoadedAd get(String slotId) {
        List<Entry> pool = pool(slotId);
        Entry best = null;
        for (Entry entry : pool) {
            if (best == null || entry.level < best.level) {
                best = entry;
            }
        }
        return best == null ? null : best.ad;
    }

    /** The best cached ad of the slot, taken out of the pool to be shown. */
    public synchronized LoadedAd take(String slotId) {
        LoadedAd ad = get(slotId);
        for (Iterator<Entry> it = pool(slotId).iterator(); it.hasNext(); ) {
            if (it.next().ad == ad) {
                it.remove();
            }
        }
        return ad;
    }

    public synchronized boolean isNodeValid(AdNode node) {
        return !pool(node.slot_id).isEmpty();
    }

    public synchronized void clearSlot(String slotId) {
        pools.remove(slotId);
    }

    public synchronized boolean isCacheFull(AdNode node) {
        return pool(node.slot_id).size() >= Math.max(1, node.cache_size);
    }

    /** Whether every cached ad of the slot comes from a level no worse than {@code level}. */
    public synchronized boolean isFullOfLevelOne(AdNode node, int level) {
        return getCachedLevel(node.slot_id) <= level;
    }

    /** The worst level among the slot's cached ads; the levels above it may replace it. */
    public synchronized int getCachedLevel(String slotId) {
        List<Entry> pool = pool(slotId);
        return pool.isEmpty() ? 0 : worst(pool).level;
    }
}
