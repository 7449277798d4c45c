package com.telmeno.domultiple.components.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import unnamed.AdError;
import unnamed.LoadedInterstitial;
import unnamed.AdListener;
import unnamed.LoadedAd;
import unnamed.AdManager;
import unnamed.AdRequest;

/**
 * The home grid's "lucky" cell: the home slot's native ad on a full screen; it closes when no ad comes.
 */
public class NativeInterstitialActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout container = new LinearLayout(this);
        setContentView(container);
        AdRequest adRequest = new AdRequest.Builder(this, "40001").setContainer(container)
                .setFullScreen(true).setAutoShow(true).build();
        AdManager.getInstance().loadAd(this, adRequest, new AdListener() {
            @Override
            public void onAdLoaded(LoadedAd ad) {
            }

            @Override
            public void onAdError(AdError error) {
                finish();
            }

            @Override
            public void onInterstitialAdLoaded(LoadedInterstitial ad) {
                ad.show();
                finish();
            }
        });
    }
}
