/*
 * Shows a lock overlay made of a blur background, the lock pattern and a floating window, and on
 * home-triggered shows it also requests an ad into a container. A shown flag ties show and hide
 * together, so repeated calls to either do nothing until the other runs. Ad results come back
 * through a listener that either fills the inline container or shows an interstitial.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.widget.FloatWindow;
import com.telmeno.domultiple.widget.locker.BlurBackground;
import com.telmeno.domultiple.widget.locker.LockIconImageView;

public class LockWindow {
    private LockScreenController lockScreenController;
    private BlurBackground blurBackground;
    private LockIconImageView lockIcon;
    private FloatWindow floatWindow;
    /**
     * Set by show and cleared by hide; it guards against showing or releasing twice.
     */
    private boolean shown;
    private AdController adController;
    private LinearLayout adContainer;
    private String adPlacement;
    private ImageView adIcon;
    private TextView adTitle;
    private TextView adDescription;

    private void bindAdViews() {
        // Runs only after an ad loads: it copies the lock icon's drawable into the ad icon, clears
        // that icon's background and copies the description's current text into the title.
        adIcon.setImageDrawable(lockIcon.getDrawable());
        adIcon.setBackground(null);
        adTitle.setText(adDescription.getText());
    }

    /**
     * Shows the lock window; loads an ad when isHome is true.
     */
    public void show(boolean isHome) {
        if (!shown) {
            shown = true;
            blurBackground.show();
            // The background gets the adPlacement field, not the placement string that requestAd
            // uses.
            blurBackground.setTarget(adPlacement);
            DebugLog.debug("LockWindow show ad" + isHome);
            lockScreenController.showLock();
            floatWindow.show();
            // Only shows with isHome true request an ad; other shows display just the lock.
            if (isHome) {
                loadAd();
            }
        }
    }

    private void loadAd() {
        TraceLogger.log("来了 ");
        TraceLogger.log("来了--"+ParallelApp.sharedCache.size());
        requestAd("40004");
    }

    private void requestAd(String placement) {
        // Requests a 360 by 300 ad into adContainer with auto-show and auto-refresh off, so the
        // listener below decides what appears.
        AdRequest request = new AdRequest.AdRequestBuilder(
                ParallelApp.getInstance(), placement)
                .setWidth(360)
                .setHeight(300)
                .setContainer(adContainer)
                .setAutoShow(false)
                .setAutoRefresh(false)
                .build();

        AdManager.getInstance().requestAd(ParallelApp.getInstance(),
                request, new AdListener() {
                    @Override
                    public void onAdLoaded(LoadedAd ad) {
                        // The container becomes visible only on a successful inline load.
                        adContainer.setVisibility(View.VISIBLE);
                        bindAdViews();
                        ad.setOnAdClickListener(new AdClickListener() {
                            @Override
                            public void onAdClick() {
                                AdLog.log(AdLog.TAG, "addAd--OnAdClickListener");
                            }
                        });

                        ad.setOnCancelAdListener(new AdLoadListener() {
                            @Override
                            public void onCancelAd() {
                                AdLog.log(AdLog.TAG,
                                        "addAd--setOnCancelAdListener");
                            }
                        });

                        ad.setOnPrivacyIconClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AdLog.log(AdLog.TAG,
                                        "addAd--setOnPrivacyIconClickListener");
                            }
                        });
                    }

                    @Override
                    public void onAdError(AdError adError) {
                        AdLog.log(AdLog.TAG, "adError:  " + adError.toString());
                        // On error the container is emptied, so no partial ad stays behind.
                        adContainer.removeAllViews();
                    }

                    @Override
                    public void onInterstitialAdLoaded(LoadedInterstitial interstitial) {
                        // An interstitial is shown on its own, and the inline container is
                        // cleared.
                        adContainer.removeAllViews();
                        AdLog.log(AdLog.TAG, "addAd--onLoadInterstitialAd");
                        interstitial.show();
                    }
                });
    }

    public void hide() {
        // All three conditions must hold; if adController or floatWindow is null, nothing is
        // hidden, shown stays true, and later show calls are ignored.
        if (shown && adController != null
                && floatWindow != null) {
            blurBackground.hide();
            lockScreenController.cancelHide();
            adController.release();
            floatWindow.hide();
            // Cleared last so that the next show runs its full sequence again.
            shown = false;
        }
    }

}
