package com.telmeno.domultiple.widget.dragdrop;

import unnamed.DragSource;

public class DragController {

    public interface DragListener {
        void onDragStart(DragSource item, Object dragInfo, int rank);

        void onDragEnd(DragSource item, Object dragInfo, int rank);
    }
}
