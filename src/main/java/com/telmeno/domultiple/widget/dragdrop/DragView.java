package com.telmeno.domultiple.widget.dragdrop;

import android.content.Context;
import android.view.View;

/**
 * The view that follows the finger while an item is dragged.
 */
public class DragView extends View {

    public DragView(Context context) {
        super(context);
    }
}
