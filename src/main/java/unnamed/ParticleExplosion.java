package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.telmeno.domultiple.ParallelApp;

import java.util.Random;

public class ParticleExplosion extends ValueAnimator {
    private static final Interpolator INTERPOLATOR = new AccelerateInterpolator(.6f);
    private static final int NUM_PARTICLE_COLS = 15;
    private static final int NUM_PARTICLE_ROWS = 15;
    public static long DURATION = 1104;
    private static final float MAX_RADIUS = ResourceUtils.dpToPx(ParallelApp.getInstance(), 5);
    private static final float SPREAD = ResourceUtils.dpToPx(ParallelApp.getInstance(), 20);
    private static final float MIN_RADIUS = ResourceUtils.dpToPx(ParallelApp.getInstance(),2);
    private static final float TINY_RADIUS = ResourceUtils.dpToPx(ParallelApp.getInstance(),1);

    private Rect bounds;
    private View view;
    private Particle[] particles;
    private Paint paint = new Paint();

    public ParticleExplosion(View view, Bitmap bitmap, Rect bounds) {
        this.bounds = new Rect(bounds);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        particles = new Particle[NUM_PARTICLE_COLS * NUM_PARTICLE_ROWS];
        Random random = new Random(System.currentTimeMillis());

        int particleWidth = bitmapWidth / (NUM_PARTICLE_COLS + 2);
        int particleHeight = bitmapHeight / (NUM_PARTICLE_ROWS + 2);
        for (int row = 0; row < NUM_PARTICLE_ROWS; row++) {
            for (int col = 0; col < NUM_PARTICLE_COLS; col++) {
                int color = bitmap.getPixel((col+1)*particleWidth, (row+1)*particleHeight);
                particles[row * NUM_PARTICLE_COLS + col] = createParticle(color, random);
            }
        }

        this.view = view;
        setFloatValues(0f, 1.4f);
        setInterpolator(INTERPOLATOR);
        setDuration(DURATION);
    }

    private Particle createParticle(int color, Random random) {
        Particle particle = new Particle();

        particle.color = color;
        particle.radius = MIN_RADIUS;

        if (random.nextFloat() < .2f)
            particle.endRadius = MIN_RADIUS + (MAX_RADIUS - MIN_RADIUS) * random.nextFloat();
        else
            particle.endRadius = TINY_RADIUS + (MIN_RADIUS - TINY_RADIUS) * random.nextFloat();

        float normalizedVelocity = random.nextFloat();
        particle.peakHeight = bounds.height() * (.2f + .18f * random.nextFloat());
        particle.peakHeight =
                normalizedVelocity < .2f ? particle.peakHeight : particle.peakHeight + particle.peakHeight * .20f * random.nextFloat();
        particle.horizontalVelocity = bounds.height() * (random.nextFloat() - .5f) * 1.8f;
        particle.horizontalVelocity = normalizedVelocity < .2f ? particle.horizontalVelocity : particle.horizontalVelocity
                * (normalizedVelocity < .8f ? .6f : .3f);

        particle.arcCoefficient = 4 * particle.peakHeight / particle.horizontalVelocity;
        particle.gravityCoefficient = -particle.arcCoefficient / particle.horizontalVelocity;

        particle.x = particle.startX = bounds.centerX() + SPREAD * (random.nextFloat() - .5f);
        particle.y = particle.startY = bounds.centerY() + SPREAD * (random.nextFloat() - .5f);

        particle.fadeStart = random.nextFloat() * .14f; // x-value
        particle.fadeLength = random.nextFloat() * .4f; // x-value
        particle.alpha = 1f;

        return particle;
    }

    public boolean draw(Canvas canvas) {
        if (!isStarted()) {
            return false;
        }

        for (Particle particle : particles) {
            particle.update((Float) getAnimatedValue());
            if (particle.alpha > 0) {
                paint.setColor(particle.color);
                paint.setAlpha((int) (Color.alpha(particle.color) * particle.alpha));
                canvas.drawCircle(particle.x, particle.y, particle.radius, paint);
            }
        }

        view.invalidate();
        return true;
    }

    @Override
    public void start() {
        super.start();
        view.invalidate(bounds);
    }

    class Particle {
        float x;
        float startX;
        float y;
        float startY;
        int color;
        float alpha;
        float radius;
        float endRadius;
        float gravityCoefficient;
        float arcCoefficient;
        float peakHeight;
        float horizontalVelocity;
        float fadeStart;
        float fadeLength;

        public void update(float value) {
            float x = value / 1.4f; // scale back to [0-1] for logical calculations
            if (x < fadeStart) {
                alpha = 0;
            } else if (x > 1f - fadeLength) {
                alpha = 0;
            } else {
                x = (x - fadeStart) / (1f - fadeStart - fadeLength);
                value = 1.4f * x; // scale into the value the evaluator is expecting
                final float fadeProgress = x < .7f ? 0 : (x - .7f) / .3f;
                alpha = 1f - fadeProgress;

                x = horizontalVelocity * value;
                this.x = startX + x;
                this.y = (float) (startY - gravityCoefficient * Math.pow(x, 2)) - x * arcCoefficient;

                radius = MIN_RADIUS + (endRadius - MIN_RADIUS) * value;
            }
        }
    }
}
