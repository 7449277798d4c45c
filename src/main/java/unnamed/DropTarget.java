package unnamed;

import android.graphics.Rect;

import com.telmeno.domultiple.widget.dragdrop.DragView;

public interface DropTarget {

    void getHitRect(Rect outRect);
    void getLocationOnScreen(int[] loc);
    int getLeft();
    int getTop();

    void onDragEnter(DragItemInfo dragInfo, int x, int y,int w, int h, DragView dragView, Object extraInfo);
    void onDragOver(DragItemInfo dragInfo, int x, int y,int w, int h, DragView dragView, Object extraInfo);

    void onDragExit(DragItemInfo dragInfo, int x, int y,int w, int h, DragView dragView, Object extraInfo);
    void onDrop(DragItemInfo dragInfo, int x, int y,int w, int h, DragView dragView, Object extraInfo);
    boolean acceptDrop(DragItemInfo dragInfo, int x, int y,int w, int h, DragView dragView, Object extraInfo);

}
