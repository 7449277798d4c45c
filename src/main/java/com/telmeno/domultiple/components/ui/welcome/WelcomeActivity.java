/*
 * Runs a two-stage welcome screen. The first Lottie animation plays while the first tip fades in.
 * When it ends, the second animation view and the next/start button area appear, and a background
 * thread waits two seconds before sliding the second tip and the start label in from the right.
 * Clicking the button area sets isGoActivity, clears animations, routes by stored preferences to
 * the guide clone screen, a fingerprint or password screen, or the main screen, then finishes.
 * isGoActivity is the only state shared between the UI thread and the delay thread.
 */
package com.telmeno.domultiple.components.ui.welcome;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.EmptyActivity;
import com.telmeno.domultiple.components.ui.base.BaseActivity;
import com.telmeno.domultiple.components.ui.core.AddCloneCoreActivity;
import com.telmeno.domultiple.components.ui.core.MainCoreActivity;
import com.telmeno.domultiple.components.ui.password.FingerprintActivity;
import com.telmeno.domultiple.components.ui.password.LockPasswordSettingActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppPrefs;
import unnamed.DeviceInfo;
import unnamed.FingerprintChecker;
import unnamed.IntentHelper;
import unnamed.WelcomeActivityClickListener;

public class WelcomeActivity extends BaseActivity {
    private static final int ANIM_TIME = 500;
    private LinearLayout llTipOne;
    private LinearLayout llTipTwo;
    private TextView tvNext;
    private TextView tvStart;
    /**
     * Written on the UI thread by clickNextAndStart and read by StartDelayThread after its sleep,
     * so it is volatile to make the write visible across threads.
     */
    volatile boolean isGoActivity = false;

    /**
     * Starts this screen from another activity with no extras.
     */
    public static void goWelcome(Activity activity) {
        Intent intent = new Intent(activity, WelcomeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 等待两秒，如果还未跳转则播放开始动画
     */
    static class StartDelayThread extends Thread {
        private final WelcomeActivity activity;

        StartDelayThread(WelcomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            try {
                // Sleeps off the UI thread, then checks the flag once; an interrupt lands in the
                // empty catch and ends the thread without animating.
                Thread.sleep(2000);
                if (activity.isGoActivity) {
                    return;
                }
                // The slide animation touches views, so it is posted back to the UI thread.
                activity.runOnUiThread(() -> playStartAnim());
            } catch (Exception e) {
            }
        }

        private void playStartAnim() {
            activity.changeStartAnim();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Logs the "welcome_next" analytics event on every creation.
        MobclickAgent.onEvent(ParallelApp.getInstance(), "welcome_next");
        initView();
        initData();
    }

    LottieAnimationView lavWelcome;
    LottieAnimationView lavWelcomeTwo;
    FrameLayout flNextStart;

    private void initView() {
        lavWelcome = findViewById(R.id.lav_welcome);
        lavWelcomeTwo = findViewById(R.id.lav_welcome_two);
        llTipOne = findViewById(R.id.ll_tip_one);
        llTipTwo = findViewById(R.id.ll_tip_two);
        tvNext = findViewById(R.id.tv_next);
        tvStart = findViewById(R.id.tv_start);
        flNextStart = findViewById(R.id.fl_next_start);
        // Stays invisible until the first Lottie animation ends, so the button cannot be used
        // before then.
        flNextStart.setVisibility(View.INVISIBLE);
        findViewById(R.id.fl_next_start).setOnClickListener(WelcomeActivityClickListener.create(this));
        // Starts in the "next" state: the next label and first tip are shown, and the start label
        // and second tip are hidden.
        showNextAndStart(true);
        tipShowAnim();
    }

    public final void onNextStartClicked(View v) {
        clickNextAndStart();
    }

    private void tipShowAnim() {
        // Runs for 500 ms alongside the first Lottie animation started below.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(llTipOne, "alpha", 0, 1);
        fadeIn.setDuration(500);
        fadeIn.start();

        // Registered before playAnimation so the end event is not missed; its handler swaps in the
        // second animation view, reveals and fades in the button area, and starts the two-second
        // delay thread.
        lavWelcome.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (lavWelcome.isAnimating()) {
                    lavWelcome.clearAnimation();
                }
                lavWelcome.setVisibility(View.GONE);
                lavWelcomeTwo.setVisibility(View.VISIBLE);
                flNextStart.setVisibility(View.VISIBLE);
                btnShowAnim();
                new StartDelayThread(WelcomeActivity.this).start();
            }
        });
        lavWelcome.playAnimation();
    }

    final void btnShowAnim() {
        // flNextStart is made VISIBLE just before this call, so the fade goes from transparent to
        // opaque.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(flNextStart, "alpha", 0, 1);
        fadeIn.setDuration(500);
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        fadeIn.start();
    }

    /**
     * true shows the next label and first tip; false shows the start label and second tip.
     */
    private void showNextAndStart(boolean isShowNext) {
        tvNext.setVisibility(isShowNext ? View.VISIBLE : View.INVISIBLE);
        llTipOne.setVisibility(isShowNext ? View.VISIBLE : View.INVISIBLE);
        llTipTwo.setVisibility(isShowNext ? View.INVISIBLE : View.VISIBLE);
        tvStart.setVisibility(!isShowNext ? View.VISIBLE : View.INVISIBLE);
    }

    public final void changeStartAnim() {
        // Moves left by half the screen plus half the view's width; with a 1080 px screen and a
        // 600 px view that is -540 - 300 = -840, which puts the right edge of a horizontally
        // centred view at x = 0.
        ObjectAnimator translationTipOne = ObjectAnimator.ofFloat(llTipOne,
                "translationX", 0, -DeviceInfo.getScreenWidth() / 2 - llTipOne.getWidth() / 2);

        // Made visible here because showNextAndStart(true) hid it; it starts off-screen to the
        // right and slides back to its laid-out position.
        llTipTwo.setVisibility(View.VISIBLE);
        ObjectAnimator translationTipTwo = ObjectAnimator.ofFloat(llTipTwo,
                "translationX", DeviceInfo.getScreenWidth() / 2 + llTipTwo.getWidth() / 2, 0);

        ObjectAnimator translationNext = ObjectAnimator.ofFloat(tvNext,
                "translationX", 0, -DeviceInfo.getScreenWidth() / 2 - tvNext.getWidth() / 2);

        tvStart.setVisibility(View.VISIBLE);
        ObjectAnimator translationStart = ObjectAnimator.ofFloat(tvStart,
                "translationX", DeviceInfo.getScreenWidth() / 2 + tvStart.getWidth() / 2, 0);

        // The set's duration overrides each child's, so all four slides run together for 500 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.play(translationTipOne).with(translationTipTwo).with(translationNext).with(translationStart);
        animatorSet.start();
        // The second Lottie animation plays while the tips and labels slide.
        lavWelcomeTwo.playAnimation();
        lavWelcomeTwo.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (lavWelcome.isAnimating()) {
                    lavWelcome.clearAnimation();
                }
            }
        });
    }

    /**
     * 开始按钮
     */
    private void clickNextAndStart() {
        // Set first, so a delay thread that has not yet checked the flag returns without starting
        // the slide animation.
        isGoActivity = true;
        if (lavWelcome.isAnimating()) {
            lavWelcome.clearAnimation();
        }
        if (lavWelcomeTwo.isAnimating()) {
            lavWelcomeTwo.clearAnimation();
        }
        llTipOne.clearAnimation();
        llTipTwo.clearAnimation();
        tvNext.clearAnimation();
        tvStart.clearAnimation();
        // A pending guide takes priority: it opens the clone screen in guide mode, sets the static
        // EmptyActivity.GO_TYPE and logs "welcome_start".
        if (AppPrefs.shouldShowGuide(this)) {
            Intent intent = IntentHelper.getActivityIntent(this, "AddCloneActivity");
            intent.putExtra(AddCloneCoreActivity.IS_GUIDE, true);
            startActivity(intent);
            EmptyActivity.GO_TYPE = 4;
            MobclickAgent.onEvent(ParallelApp.getInstance(), "welcome_start");
        } else if (AppPrefs.isLockEnabled(this)) {
            // The fingerprint screen opens only if the fingerprint preference is on and the device
            // check passes; otherwise the password setting screen opens.
            if (AppPrefs.isFingerprintEnabled(this)) {
                if (FingerprintChecker.canUseFingerprintLock()) {
                    startActivity(new Intent(this, FingerprintActivity.class));
                } else {
                    LockPasswordSettingActivity.start(this, false);
                }
            } else {
                LockPasswordSettingActivity.start(this, false);
            }
        } else {
            // With no guide and no lock, the main screen opens with the result of needsUpdate.
            MainCoreActivity.enter(this, IntentHelper.needsUpdate());
        }
        // Finishing in every branch removes this screen from the back stack.
        finish();
    }

    private void initData() {

    }

    @Override
    public boolean useCustomTitleBar() {
        return false;
    }
}
