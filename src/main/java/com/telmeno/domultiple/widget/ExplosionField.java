package com.telmeno.domultiple.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParticleExplosion;

/**
 * A transparent view over the activity's content that blows a view up into particles.
 */
public class ExplosionField extends View {
    private final List<ParticleExplosion> explosions = new ArrayList<>();

    public ExplosionField(Activity activity) {
        super(activity);
    }

    public static ExplosionField attach(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ExplosionField explosionField = new ExplosionField(activity);
        rootView.addView(explosionField, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return explosionField;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ParticleExplosion explosion : explosions) {
            explosion.draw(canvas);
        }
    }

    public void explode(final View view, final EndListener listener) {
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        int[] location = new int[2];
        getLocationOnScreen(location);
        bounds.offset(-location[0], -location[1]);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        final ParticleExplosion explosion = new ParticleExplosion(this, bitmap, bounds);
        explosion.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                explosions.remove(explosion);
                listener.onEnd(view);
            }
        });
        explosions.add(explosion);
        view.setVisibility(View.INVISIBLE);
        explosion.start();
    }

    public interface EndListener {
        void onEnd(View view);
    }
}
