package unnamed;

import android.content.Context;
import android.view.View;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

/** A loaded native ad of one network. */
public abstract class AdData {
    public AdNode adNode;
    public String sessionId;
    public int position;
    public AdFlow adFlow;
    public double rating;
    /** How long the ad stays valid after its load, in ms. */
    public long time;
    public AdLoadListener cancelListener;
    public AdClickListener clickListener;

    private final long loadTime = System.currentTimeMillis();
    private int type;
    private boolean clicked;
    private boolean shown;

    /** Valid until it is shown or its time is up. */
    public boolean isValid() {
        return !shown && System.currentTimeMillis() - loadTime < time;
    }

    public void release() {
        cancelListener = null;
        clickListener = null;
    }

    public boolean isClicked() {
        return clicked;
    }

    /** The network's data type: 9 DU, 10 AppLovin, 12 Appnext. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getSubtitle() {
        return getDescription();
    }

    public String getTitle() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public abstract double getRating();

    /** The network's own ad object. */
    public abstract Object getNativeAd();

    public void registerViews(View adView, View mediaView) {
    }

    public String getLandingUrl() {
        return null;
    }

    public String getDeeplinkUrl() {
        return null;
    }

    public void bindClick(Context context, View clickView) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked = true;
                if (clickListener != null) {
                    clickListener.onAdClick();
                }
            }
        });
    }

    public void setAdCancelListener(Context context, View closeView) {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancelAd();
                }
            }
        });
    }

    public void setTouchListener(View.OnTouchListener listener) {
    }

    public void setupAdChoicesView(Context context, View view) {
    }

    public String getAdChoicesIconUrl() {
        return null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public AdNode getAdNode() {
        return adNode;
    }

    /** Marks the impression: a shown ad is not shown again. */
    public void show() {
        shown = true;
    }
}
