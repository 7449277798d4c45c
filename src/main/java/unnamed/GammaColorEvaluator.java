/*
 * Interpolates two packed ARGB integers for Android property animations. RGB is decoded with a 2.2
 * power curve so the blend happens roughly in linear light, then re-encoded, while alpha is
 * blended directly. One shared instance is returned because the evaluator keeps no state.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class GammaColorEvaluator implements TypeEvaluator {
    private static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    public static GammaColorEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        // RGB channels are decoded with a 2.2 exponent as an approximation of sRGB to linear.
        // Alpha is only scaled into 0..1.
        float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
        float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255.0f, 2.2);
        float startB = (float) Math.pow((startInt & 0xff) / 255.0f, 2.2);

        int endInt = (Integer) endValue;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
        float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255.0f, 2.2);
        float endB = (float) Math.pow((endInt & 0xff) / 255.0f, 2.2);

        // interpolate in linear space
        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);

        // convert from linear to sRGB
        r = (float) Math.pow(r, 1 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1 / 2.2) * 255.0f;
        a = Math.round(a * 255.0f) << 24;

        return Math.round(a) | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
