package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the space-storage list.
 */
public class AppItemAnimator extends DefaultItemAnimator {
}
