/*
 * Builds the tools page on ToolsCoreFragment and fills an ad slot. initView sets the title, wires
 * the boost, space and password rows, and keeps the ad container. initData then requests an ad
 * into that container. The ad listener shows the container when a normal ad arrives, empties it on
 * error, and empties it and shows an interstitial when one arrives instead. The nested listener
 * classes repeat the click actions of initView's lambdas.
 */
package com.telmeno.domultiple.components.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.apps.BoostAppActivity;
import com.telmeno.domultiple.components.ui.core.ToolsCoreFragment;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdClickListener;
import unnamed.AdError;
import unnamed.LoadedInterstitial;
import unnamed.AdListener;
import unnamed.LoadedAd;
import unnamed.AdLoadListener;
import unnamed.AdLog;
import unnamed.AdManager;
import unnamed.AdRequest;
import unnamed.TraceLogger;

public class ToolsFragment extends ToolsCoreFragment {
    /**
     * The ad container found in initView. loadNormalAd passes it to the request and its callbacks
     * change it, so it must be set before loadAd runs.
     */
    private LinearLayout llAd;

    @Override
    public void onCreateViewLazy(Bundle state) {
        super.onCreateViewLazy(state);
        setContentView(R.layout.fragment_tools);
    }
    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.menu_more).setOnClickListener(v ->  {
            BoostAppActivity.goBoostApp(getActivity());
            MobclickAgent.onEvent(ParallelApp.getInstance(),"top-boost_app" );
        });
        ((TextView)findViewById(R.id.tv_tip)).setText(R.string.text_tools);
        findViewById(R.id.tv_space_boost).setOnClickListener(v -> cleanCloneApp());
        findViewById(R.id.tv_password_protection).setOnClickListener(v -> goSettingPassword());

        // Kept in a field because the ad callbacks run later and need the same container.
        llAd = (LinearLayout) findViewById(R.id.ll_ad);



    }

    @Override
    public void initData() {
        super.initData();

        loadAd();

    }

    private void loadAd() {

        // The code string selects which ad is requested and is passed on unchanged.
        loadNormalAd("40008");

    }

    private void loadNormalAd(String adCode) {
        // Builds a 340 by 280 request that is not full screen, has caching enabled and uses llAd
        // as its container.
        AdRequest adRequest = new AdRequest.AdRequestBuilder(getContext(), adCode)
                .setWidth(340)
                .setHeight(280)
                .setContainer(llAd)
                .setFullScreen(false)
                .setCacheEnabled(true)
                .build();

        AdManager.getInstance().requestAd(getContext(), adRequest, new AdListener() {

            @Override
            public void onAdLoaded(LoadedAd ad) {
                // Logs the current size of ParallelApp.sharedCache, then makes the container
                // visible.
                TraceLogger.log("来了--" + ParallelApp.sharedCache.size());
                llAd.setVisibility(View.VISIBLE);
                // The click, cancel and privacy-icon listeners below only write to AdLog and do
                // not change the page.
                ad.setOnAdClickListener(new AdClickListener() {
                    @Override
                    public void onAdClick() {
                        AdLog.log(AdLog.TAG, "addAd--OnAdClickListener");
                    }
                });

                ad.setOnCancelAdListener(new AdLoadListener() {
                    @Override
                    public void onCancelAd() {
                        AdLog.log(AdLog.TAG, "addAd--setOnCancelAdListener");
                    }
                });
                ad.setOnPrivacyIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdLog.log(AdLog.TAG, "addAd--setOnPrivacyIconClickListener");
                    }
                });
            }

            @Override
            public void onAdError(AdError adError) {
                AdLog.log(AdLog.TAG, "adError:  " + adError.toString());
                // Any views already in the container are removed when the request fails.
                llAd.removeAllViews();
            }

            @Override
            public void onInterstitialAdLoaded(LoadedInterstitial interstitial) {
                // The container is emptied and the interstitial is shown over the page instead.
                llAd.removeAllViews();
                AdLog.log(AdLog.TAG, "addAd--onLoadInterstitialAd");
                interstitial.show();
            }
        });
    }

    /**
     * Same as the menu_more lambda: opens the boost screen for the fragment's activity and logs
     * the "top-boost_app" event.
     */
    static final class BoostClickListener implements View.OnClickListener {
        private final ToolsFragment fragment;

        private BoostClickListener(ToolsFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(ToolsFragment fragment) {
            return new BoostClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            BoostAppActivity.goBoostApp(fragment.getActivity());
            MobclickAgent.onEvent(ParallelApp.getInstance(), "top-boost_app");
        }
    }

    /**
     * Forwards each click to cleanCloneApp, matching the space boost row.
     */
    static final class CleanClickListener implements View.OnClickListener {
        private final ToolsFragment fragment;

        private CleanClickListener(ToolsFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(ToolsFragment fragment) {
            return new CleanClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            fragment.cleanCloneApp();
        }
    }

    /**
     * Forwards each click to goSettingPassword, matching the password protection row.
     */
    static final class PasswordClickListener implements View.OnClickListener {
        private final ToolsFragment fragment;

        private PasswordClickListener(ToolsFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(ToolsFragment fragment) {
            return new PasswordClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            fragment.goSettingPassword();
        }
    }
}
