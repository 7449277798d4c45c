package unnamed;

import android.widget.LinearLayout;

/**
 * The ad shown on a clone's lock window: release empties its container when the window goes.
 */
public class AdController {
    private final LinearLayout container;

    public AdController(LinearLayout container) {
        this.container = container;
    }

    public void release() {
        container.removeAllViews();
    }
}
