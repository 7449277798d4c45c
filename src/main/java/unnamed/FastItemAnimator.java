package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the task-manager list, with short removals.
 */
public class FastItemAnimator extends DefaultItemAnimator {
    public FastItemAnimator() {
        setRemoveDuration(100);
    }
}
