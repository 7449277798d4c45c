package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import orca.ads.demo.myadlibrary.internal.ad.adapter.FlowAdManager;
import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

/** A request for one slot's ad, made with its Builder and run by {@link #load()}. */
public class AdRequest {
    private final Context context;
    private final Builder params;

    private AdRequest(Builder params) {
        this.context = params.context;
        this.params = params;
    }

    public static class Builder {
        final Context context;
        final String slotId;
        int width;
        int height;
        ViewGroup container;
        boolean autoShow = true;
        boolean showCloseButton;
        boolean fullScreen;
        boolean cacheEnabled = true;
        boolean preload;
        boolean autoRefresh;
        boolean flag;
        boolean extraFlag;
        AdListener listener;

        public Builder(Context context, String slotId) {
            this.context = context;
            this.slotId = slotId;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /** Where the loaded ad is shown, when auto show is on. */
        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setAutoShow(boolean autoShow) {
            this.autoShow = autoShow;
            return this;
        }

        public Builder setShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        /** Whether a cached ad of the slot may answer the request. */
        public Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        /** A preload loads afresh and keeps the ad in the slot's pool too. */
        public Builder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public Builder setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
            return this;
        }

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public Builder setExtraFlag(boolean extraFlag) {
            this.extraFlag = extraFlag;
            return this;
        }

        public Builder setListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    public static class AdRequestBuilder extends Builder {
        public AdRequestBuilder(Context context, String slotId) {
            super(context, slotId);
        }

        /** A copy of {@code request}'s settings. */
        public AdRequestBuilder(Context context, AdRequest request) {
            super(context, request.params.slotId);
            Builder from = request.params;
            width = from.width;
            height = from.height;
            container = from.container;
            autoShow = from.autoShow;
            showCloseButton = from.showCloseButton;
            fullScreen = from.fullScreen;
            cacheEnabled = from.cacheEnabled;
            preload = from.preload;
            autoRefresh = from.autoRefresh;
            flag = from.flag;
            extraFlag = from.extraFlag;
            listener = from.listener;
        }
    }

    /** The show limit: a slot that the config switched off shows nothing. */
    public static boolean isAllowed(Context context, AdNode node) {
        return !Boolean.FALSE.equals(node.open_status);
    }

    /**
     * Answers from the slot's pool when a cached ad may be shown, else loads the slot's flow;
     * the result goes to the listener, and a native or banner ad into the container.
     */
    public void load() {
        AdListener listener = params.listener;
        AdNode node = AdSettings.getInstance(context).getNode(params.slotId);
        if (node == null || !isAllowed(context, node)) {
            if (listener != null) {
                listener.onAdError(new AdError(params.slotId, node == null ? "NO_CONFIG" : "NOT_ALLOWED"));
            }
            return;
        }
        ViewGroup parent = params.autoShow ? params.container : null;
        if (params.cacheEnabled && !params.preload && AdManager.getInstance().canShowCached(params.slotId)) {
            LoadedAd ad = CacheManager.getInstance().take(params.slotId);
            if (parent != null) {
                FlowAdManager.show(context, ad, parent);
            }
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
            return;
        }
        new FlowAdManager(context).setListener(listener, params.preload)
                .load(node, node.flow == null ? 0 : node.flow.size(), true, parent);
    }
}
