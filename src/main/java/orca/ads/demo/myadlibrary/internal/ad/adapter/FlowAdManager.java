package orca.ads.demo.myadlibrary.internal.ad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.appnext.nativeads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import mobi.android.adlibrary.R;
import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;
import unnamed.AdAdapter;
import unnamed.AdData;
import unnamed.AdError;
import unnamed.LoadedInterstitial;
import unnamed.AdFlow;
import unnamed.AdListener;
import unnamed.LoadedAd;
import unnamed.AdLog;
import unnamed.AppLovinAdRenderer;
import unnamed.ApplovinNativeAdapter;
import unnamed.AppnextAdRenderer;
import unnamed.AppnextAdapter;
import unnamed.BaiduAdapter;
import unnamed.CacheManager;
import unnamed.NativeAdRenderer;

/**
 * Runs a slot's waterfall: the entries of its first levels in order, until one network fills.
 * A loaded ad goes to the slot's pool, or to the listener when the load calls back.
 */
public class FlowAdManager {
    private final Context context;
    private AdListener listener;
    private boolean keep;
    private AdNode node;
    private boolean callBack;
    private ViewGroup parent;
    private final List<AdFlow> flows = new ArrayList<>();
    private final List<Integer> levels = new ArrayList<>();

    public FlowAdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Whom a load with callBack reports to, and whether its ad also stays in the pool. */
    public FlowAdManager setListener(AdListener listener, boolean keep) {
        this.listener = listener;
        this.keep = keep;
        return this;
    }

    /** Loads from the first {@code level} levels; a loaded ad is shown in {@code parent} if given. */
    public void load(AdNode node, int level, boolean callBack, ViewGroup parent) {
        this.node = node;
        this.callBack = callBack;
        this.parent = parent;
        for (int i = 0; i < level && node.flow != null && i < node.flow.size(); i++) {
            for (AdFlow flow : node.flow.get(i)) {
                flows.add(flow);
                levels.add(i);
            }
        }
        next(0, new AdError(node.slot_id, "NO_FILL"));
    }

    private void next(final int index, AdError lastError) {
        if (index >= flows.size()) {
            AdLog.i(AdLog.TAG_MAIN, node.slot_id + " flow ends without fill: " + lastError);
            if (callBack && listener != null) {
                listener.onAdError(lastError);
            }
            return;
        }
        final AdFlow flow = flows.get(index);
        final AdAdapter adapter = createAdapter(flow.platform);
        if (adapter == null) {
            next(index + 1, new AdError(node.slot_id, "UNKNOWN_PLATFORM " + flow.platform));
            return;
        }
        adapter.listener = new AdAdapter.Listener() {
            private boolean answered;

            @Override
            public void onAdLoaded(AdAdapter banner) {
                if (!answered) {
                    answered = true;
                    loaded(adapter, levels.get(index));
                }
            }

            @Override
            public void onNativeAdLoaded(AdAdapter nativeAd) {
                onAdLoaded(nativeAd);
            }

            @Override
            public void onAdLoaded(LoadedInterstitial interstitial) {
                if (!answered) {
                    answered = true;
                    if (callBack && listener != null) {
                        listener.onInterstitialAdLoaded(interstitial);
                    }
                }
            }

            @Override
            public void onAdError(AdError error) {
                if (!answered) {
                    answered = true;
                    next(index + 1, error);
                }
            }
        };
        adapter.bindContainer(parent);
        adapter.loadAd(index, flow);
    }

    private AdAdapter createAdapter(String platform) {
        if ("appnext".equals(platform)) {
            return new AppnextAdapter(context, node);
        } else if ("du".equals(platform)) {
            return new BaiduAdapter(context, node);
        } else if ("applovin".equals(platform)) {
            return new ApplovinNativeAdapter(context, node);
        }
        return null;
    }

    private void loaded(AdAdapter adapter, int level) {
        if (!callBack || keep) {
            CacheManager.getInstance().put(node, adapter, level);
        }
        if (parent != null) {
            show(context, adapter, parent);
        }
        if (callBack && listener != null) {
            listener.onAdLoaded(adapter);
        }
    }

    /** Renders the ad into {@code parent} with the layout of its network, and marks the impression. */
    public static void show(Context context, LoadedAd ad, ViewGroup parent) {
        AdAdapter adapter = (AdAdapter) ad;
        View view = adapter.getView();
        AdData data = adapter.getAdData();
        if (view == null && data != null) {
            Object nativeAd = data.getNativeAd();
            if (nativeAd instanceof AppLovinNativeAd) {
                view = new AppLovinAdRenderer().createView(context, R.layout.ad_native_view, data, (AppLovinNativeAd) nativeAd, parent);
            } else if (nativeAd instanceof NativeAd) {
                view = new AppnextAdRenderer().createView(context, R.layout.ad_appnext_view, data, (NativeAd) nativeAd, parent);
            } else {
                view = new NativeAdRenderer().createView(context, R.layout.ad_native_view, data, parent);
                data.registerViews(view, null);
            }
        }
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.removeAllViews();
        parent.addView(view);
        adapter.reportImpression();
    }
}
