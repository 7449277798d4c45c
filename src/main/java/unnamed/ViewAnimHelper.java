package unnamed;

import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

public class ViewAnimHelper {
    public static void playPulse(View image) {
        image.setScaleX(1.02f);
        image.setScaleY(1.02f);
        image.animate().setInterpolator(new AnticipateOvershootInterpolator(12)).setDuration(500).scaleX(1.0f).scaleY(1.0f);
    }
}
