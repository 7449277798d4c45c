/*
 * Contract for a view in drag and drop: it exposes its bounds and screen position for hit testing.
 * It also receives enter, over, exit, accept and drop calls, each carrying the source,
 * coordinates, size, floating drag view and payload.
 */
package unnamed;

import android.graphics.Rect;

import com.telmeno.domultiple.widget.dragdrop.DragView;

public interface DropTarget {

    void getHitRect(Rect outRect);
    void getLocationOnScreen(int[] loc);
    int getLeft();
    int getTop();

    void onDragEnter(DragSource source, int x, int y,int w, int h, DragView dragView, Object dragInfo);
    void onDragOver(DragSource source, int x, int y,int w, int h, DragView dragView, Object dragInfo);

    void onDragExit(DragSource source, int x, int y,int w, int h, DragView dragView, Object dragInfo);
    void onDrop(DragSource source, int x, int y,int w, int h, DragView dragView, Object dragInfo);
    boolean acceptDrop(DragSource source, int x, int y,int w, int h, DragView dragView, Object dragInfo);

}
