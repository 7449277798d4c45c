package com.telmeno.domultiple.widget.dragdrop;

import unnamed.DragItemInfo;

public class DragController {

    public interface DragListener {
        void onDragStart(DragItemInfo item, Object dragInfo, int rank);

        void onDragEnd(DragItemInfo item, Object dragInfo, int rank);
    }
}
