package unnamed;

import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

public class ViewAnimHelper {
    public static void playPulse(View image) {
        ViewPropertyHelper.setScaleX(image, 1.02f);
        ViewPropertyHelper.setScaleY(image, 1.02f);
        ViewAnimationBuilder.animate(image).setInterpolator(new AnticipateOvershootInterpolator(12)).setDuration(500).scaleX(1.0f).scaleY(1.0f);
    }
}
