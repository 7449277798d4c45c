/*
 * Shows a full-screen tip about enabling multiple accounts and plays an entrance animation once,
 * on creation. onCreate sets the texts and click targets and then starts four animators at the
 * same moment. The background fades in over 300 ms and the tip text over 1 s, while the shape and
 * circle views slide for 1 s and the circle also shifts its fill color. A tap on the background or
 * the OK button closes the screen with no transition; a tap on the content block does nothing.
 */
package com.telmeno.domultiple.components.ui.apps;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.base.BaseActivity;

import unnamed.ResourceUtils;

public class TipNotificationActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivCircle;
    private static final int ANIMATOR_TIME = 1000;
    /**
     * Computed once, when the class loads, through the application context, so
     * ParallelApp.getInstance must already return an instance when this activity is first used.
     */
    private static final int ANIMATOR_TRANSLATION_X = ResourceUtils.dpToPx(ParallelApp.getInstance().getApplicationContext(),15f);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_notification);
        findViewById(R.id.rl_bg).setOnClickListener(this);
        findViewById(R.id.ll_content).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_tip)).setText(getString(R.string.enable_multiple_accounts, getString(R.string.app_name)));
        ((TextView) findViewById(R.id.tv_multiple_accounts_tip)).setText(getString(R.string.enable_multiple_accounts_tip, getString(R.string.app_name)));
        ivCircle = (ImageView) findViewById(R.id.iv_circle);
        allAnimator();
    }

    private void allAnimator() {
        bgAlpha();
        wordAlpha();
        shapeX();
        circleXAndColor();
    }

    private void bgAlpha() {
        // Fades the whole background from transparent to opaque in 300 ms, faster than the 1 s
        // used by the other animations.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.rl_bg), "alpha", 0f, 1f);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    private void wordAlpha() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.tv_multiple_accounts_tip), "alpha", 0f, 1f);
        objectAnimator.setDuration(ANIMATOR_TIME);
        objectAnimator.start();
    }

    private void shapeX() {
        // Slides from the view's current offset to the fixed target, so a view already at that
        // offset does not move.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.iv_shape), "translationX", findViewById(R.id.iv_shape).getTranslationX(), ANIMATOR_TRANSLATION_X);
        objectAnimator.setDuration(ANIMATOR_TIME);
        objectAnimator.start();
    }

    private void circleXAndColor() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.iv_circle), "translationX", findViewById(R.id.iv_shape).getTranslationX(), ANIMATOR_TRANSLATION_X);
        // ArgbEvaluator blends the two colors channel by channel, giving a smooth change from
        // bg_rectangle to text_color_ok.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), ResourceUtils.getColor(R.color.bg_rectangle), ResourceUtils.getColor(R.color.text_color_ok));
        valueAnimator.addUpdateListener(this::onCircleColorChanged);
        // The set's 1 s duration is applied to each child, so the slide and the color change start
        // and end together.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATOR_TIME);
        animatorSet.play(objectAnimator).with(valueAnimator);
        animatorSet.start();
    }

    public final void onCircleColorChanged(ValueAnimator animation) {
        int color = (Integer) animation.getAnimatedValue();
        showCircleBg(color);
    }

    private void showCircleBg(@ColorInt int color) {
        // Recolors the existing background in place, so ivCircle's background must be a
        // GradientDrawable or the cast throws a ClassCastException.
        GradientDrawable viewBg = (GradientDrawable) ivCircle.getBackground();
        viewBg.setColor(color);
    }

    @Override
    public boolean useCustomTitleBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bg:
            case R.id.tv_ok:
                finish();
                break;
            // Consumes taps on the content block so they do not reach rl_bg and close the screen.
            case R.id.ll_content:
                break;
        }
    }

    @Override
    public void finish() {
        // Hides the background before finishing, and the zero animations below remove the exit
        // transition, so the tip vanishes at once.
        findViewById(R.id.rl_bg).setVisibility(View.GONE);
        super.finish();
        overridePendingTransition(0, 0);
    }
}
