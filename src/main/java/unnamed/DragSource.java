/*
 * Callback a drag source receives once a drop on a target view finishes, with its success flag.
 */
package unnamed;

import android.view.View;

public interface DragSource {
    void onDropCompleted(View target, boolean success);
}
