/*
 * Runs a memory boost screen that stops cloned apps and shows how much memory was freed, then
 * shows an ad. On create, initData either runs the boost or, if the last boost was recent, goes
 * straight to the result layout. The boost runs on a worker thread: it reads memory, stops cloned
 * apps, and reads again through calcPercent. Back on the UI thread, a counter animation runs and
 * ends in showBoostResult, which saves the boost time and calls showGoApp. showGoApp picks the ad
 * slot, and the go-app button, from the IS_OPEN_APP extra.
 */
package com.telmeno.domultiple.components.ui.apps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrozo.virtual.client.core.VirtualCore;
import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.EmptyActivity;
import com.telmeno.domultiple.components.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Random;

import unnamed.AdError;
import unnamed.LoadedInterstitial;
import unnamed.LoadedAd;
import unnamed.AdClickListener;
import unnamed.AdLoadListener;
import unnamed.AdListener;
import unnamed.AdLog;
import unnamed.AdManager;
import unnamed.AdRequest;
import unnamed.ActivityTracker;
import unnamed.AppCloneManager;
import unnamed.AppPrefs;
import unnamed.CloneModel;
import unnamed.EmptyChecker;
import unnamed.TraceLogger;
import unnamed.ShortcutHelper;
import unnamed.SystemInfoUtils;

/**
 * @description: 加速
 */
public class BoostAppActivity extends BaseActivity {

    /**
     * Intent extra key that goBoostApp always sets to true; showGoApp reads it to pick the ad id
     * and to decide whether the go-app button appears.
     */
    private static final String IS_OPEN_APP = "IS_OPEN_APP";

    /**
     * Starts the screen with IS_OPEN_APP set, and overridePendingTransition(0, 0) so no transition
     * animation plays.
     */
    public static void goBoostApp(Activity activity) {
        Intent intent = new Intent(activity, BoostAppActivity.class);
        intent.putExtra(IS_OPEN_APP, true);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public boolean useCustomTitleBar() {
        return false;
    }

    TextView tvPercent;
    LottieAnimationView lavBoost;
    private LinearLayout llAd;
    LinearLayout llResult;
    TextView tvMinTip;
    private FrameLayout flContent;

    /**
     * Written on the worker thread in initData and read on the UI thread by the counter animation
     * and result text; memory is only set by a calcPercent call with a nonzero oldPercent.
     */
    int startPercent = 0;
    int endPercent = 0;
    int memory = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_app);
        initView();
        initData();
    }

    private void initView() {
        tvPercent = findViewById(R.id.tv_percent);
        lavBoost = findViewById(R.id.lav_boost);
        llAd = findViewById(R.id.ll_ad);
        llResult = findViewById(R.id.ll_result);
        tvMinTip = findViewById(R.id.tv_min_tip);
        flContent = findViewById(R.id.fl_content);

        tvMinTip.setText(getString(R.string.text_fully_boosted));
        ((TextView) findViewById(R.id.tv_max_tip))
                .setText(getString(R.string.text_space_boosted, getString(R.string.app_name)));
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Taps on the content close the screen only once llResult is visible, so taps during the
        // boost animation do nothing.
        flContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llResult.getVisibility() == View.VISIBLE) {
                    finish();
                }
            }
        });
    }

    /**
     * 计算内存
     */
    final int calcPercent(int oldPercent) {
        int total = (int) SystemInfoUtils.getTotalMemory();
        int free = (int) SystemInfoUtils.getAvailableMemory();
        // Used-memory share in integer math, e.g. total 4000 and free 1000 give 100 × 3000 / 4000
        // = 75.
        int percent = 100 * (total - free) / total;
        // The first reading (oldPercent 0) is returned as measured and leaves memory untouched.
        if (oldPercent == 0) {
            return percent;
        }
        // Makes the result at least 5 below oldPercent: old 70 and measured 68 give a drop of 2,
        // so percent becomes 65 minus 0 to 4, that is 61 to 65; a measured 60 (drop 10) is kept as
        // is.
        if (oldPercent - percent <= 5) {
            // 增加些乱数
            percent = oldPercent - 5 - new Random().nextInt(5);
        }
        // The freed amount is that share of total, in total's units: total 4000 and 70 → 61 give
        // |4000 × −9 / 100| = 360.
        memory = Math.abs(total * (percent - oldPercent) / 100);
        return percent;
    }

    /**
     * 展示 打开应用
     */
    final void showGoApp() {
        Intent intent = getIntent();
        // The extra is set only by goBoostApp, so other launches, such as from a notification,
        // take the else branch with the go-app button.
        if (intent != null && intent.hasExtra(IS_OPEN_APP) && intent.getBooleanExtra(IS_OPEN_APP, false)) {
            loadAd();
        } else {
            llAd.setVisibility(View.GONE);
            // Hides the container here; onAdLoaded makes it visible again if an ad arrives.
            loadNormalAd("40010");
            findViewById(R.id.fl_go_app).setVisibility(View.VISIBLE);
            // Opens EmptyActivity and finishes this screen so back does not return to the result.
            findViewById(R.id.fl_go_app).setOnClickListener(view -> {
                startActivity(new Intent(BoostAppActivity.this, EmptyActivity.class));
                finish();
            });
            ((TextView) findViewById(R.id.tv_tip))
                    .setText(getString(R.string.text_check_news_on_master, getString(R.string.app_name)));
        }
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        loadNormalAd("40009");
    }


    private void loadNormalAd(String mid) {
        // A 320×250 request that draws straight into llAd with auto-show and no preload; the
        // listener below only adjusts the container and logs.
        AdRequest builder = new AdRequest.AdRequestBuilder(BoostAppActivity.this, mid).setWidth(320).setHeight(250).setContainer(llAd).setPreload(false).setAutoShow(true).build();
        AdManager.getInstance().requestAd(BoostAppActivity.this, builder, new AdListener() {

            @Override
            public void onAdLoaded(LoadedAd ad) {
                TraceLogger.log("来了--" + ParallelApp.sharedCache.size());
                llAd.setVisibility(View.VISIBLE);
                ad.setOnAdClickListener(new AdClickListener() {
                    @Override
                    public void onAdClick() {
                        //在此处理广告点击回传
                        AdLog.log(AdLog.TAG, "addAd--OnAdClickListener");
                    }
                });
                ad.setOnCancelAdListener(new AdLoadListener() {
                    @Override
                    public void onCancelAd(){
                        AdLog.log(AdLog.TAG, "addAd--" +"setOnCancelAdListener");
                    }
                });

                ad.setOnPrivacyIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdLog.log(AdLog.TAG, "addAd--" +"setOnPrivacyIconClickListener");
                    }
                });

            }

            @Override
            public void onAdError(AdError adError) {

                AdLog.log(AdLog.TAG, "adError:  " + adError.toString());
                // Clears any partly drawn content so an empty container is left after a failed
                // load.
                llAd.removeAllViews();

            }

            @Override
            public void onInterstitialAdLoaded(LoadedInterstitial interstitial) {
                // An interstitial is shown on its own, so the inline container is emptied first.
                llAd.removeAllViews();
                AdLog.log(AdLog.TAG, "addAd--" +"onLoadInterstitialAd");
                interstitial.show();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // A launch with IS_NOTIFICATION true also records an analytics event.
        if (EmptyChecker.isNotNull(intent) && intent.getBooleanExtra("IS_NOTIFICATION", false)) {
            MobclickAgent.onEvent(ParallelApp.getInstance(), "notification_open_boost");
        }
        long lastBoostTime = AppPrefs.getLastBoostTime();
        long currentTime = System.currentTimeMillis();
        // 5分钟内不加速
        if (currentTime - lastBoostTime > 300000) {
            if (!lavBoost.isAnimating()) {
                lavBoost.playAnimation();
            }
            // Memory reads and app stopping run off the UI thread; the results reach the UI only
            // through runOnUiThread.
            new Thread() {
                @Override
                public void run() {
                    startPercent = calcPercent(0);
                    List<CloneModel> models = AppCloneManager.getInstance(getApplicationContext()).getClonedApps();
                    for (CloneModel model : models) {
                        // Only cloned apps whose getHasWhite is false are stopped, and only those
                        // reported as running.
                        if (!model.getHasWhite()) {
                            if (VirtualCore.get().isAppRunning(model.getPackageName(), 0)) {
                                VirtualCore.get().killApp(model.getPackageName(), 0);
                            }
                        }
                    }
                    // Second reading after stopping apps; calcPercent compares it with
                    // startPercent and fills memory.
                    endPercent = calcPercent(startPercent);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 目标对象没有 percent 属性，动画只用来产生数值
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "percent", startPercent, endPercent);
                            // Adds 2 s for each started 10 points of drop: 70 → 61 gives (0 + 1) ×
                            // 2000 = 2000 ms, and 70 → 45 gives (2 + 1) × 2000 = 6000 ms.
                            // calcPercent keeps endPercent at least 5 below startPercent, so this
                            // never falls under 2000.
                            long delta = ((startPercent - endPercent) / 10 + 1) * 2000;
                            objectAnimator.setDuration(delta);
                            // The animated float is cut to an int before it goes into the percent
                            // text.
                            objectAnimator.addUpdateListener(valueAnimator -> tvPercent.setText(getString(R.string.text_boost_percent, Double.valueOf(valueAnimator.getAnimatedValue().toString()).intValue())));
                            objectAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    showBoostResult();
                                }
                            });
                            objectAnimator.start();

                        }
                    });

                }
            }.start();
        } else {
            // A recent boost skips the animation and goes straight to the result layout and
            // showGoApp; memory stays 0 here.
            if (lavBoost.isAnimating()) {
                lavBoost.cancelAnimation();
            }
            lavBoost.setVisibility(View.GONE);
            tvPercent.setVisibility(View.GONE);
            llResult.setVisibility(View.VISIBLE);
            showGoApp();
        }
        // The fade-in runs on both branches.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flContent, "alpha", 0, 1f);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    /**
     * 展示 加速结果
     */
    final void showBoostResult() {
        // Waits one second after the counter ends, saves the boost time that initData checks next
        // time, then swaps in the result views on the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                AppPrefs.setLastBoostTime(System.currentTimeMillis());
                runOnUiThread(() -> {
                    if (lavBoost != null) {
                        if (lavBoost.isAnimating()) {
                            lavBoost.cancelAnimation();
                        }
                        lavBoost.setVisibility(View.GONE);
                    }
                    if (tvPercent != null) {
                        tvPercent.setVisibility(View.GONE);
                    }
                    if (llResult != null) {
                        llResult.setVisibility(View.VISIBLE);
                    }
                    if (tvMinTip != null) {
                        tvMinTip.setText(getString(R.string.text_is_released, memory));
                    }
                    showGoApp();
                });
            }
        }.start();
    }

    private void back() {
        // The close icon and back both fade the content out over 300 ms and finish only when the
        // fade ends, with no exit transition.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flContent, "alpha", 1f, 0);
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
        objectAnimator.start();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When this is the last tracked activity and the preference allows it, creating the boost
        // shortcut happens as the screen is destroyed.
        if (ActivityTracker.getInstance().getStackSize() <= 1 && AppPrefs.shouldCreateBoostShortcut()) {
            ShortcutHelper.createBoostShortcut(this);
        }
    }
}
