package unnamed;

import android.view.View;

public interface DragItemInfo {
    void onDropCompleted(View target, boolean success);
}
