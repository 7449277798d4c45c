/*
 * Shows nine cells of item_circle, each backed by an empty placeholder string, and draws each cell
 * from a state kept in circleStates rather than from the item data. selectCircle and markError set
 * one position's state and redraw, and reset puts every position back to the default state.
 * initStates must have run before any convert call, because convert reads a state for every
 * position.
 */
package com.telmeno.domultiple.adapter;

import android.content.Context;

import com.telmeno.domultiple.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CommonAdapter;
import unnamed.ViewHolder;

public class ShowPasswordAdapter extends CommonAdapter<String> {
    public ShowPasswordAdapter(Context context) {
        super(context, R.layout.item_circle,new ArrayList<>());
        // one placeholder item per circle
        for (int i=0;i<9;i++){
            data.add("");
        }
        // circleStates is still null at this point, so initStates creates the map and fills
        // positions 0 to 8 with 0.
        initStates();
    }
    // circle position -> state (0 default, 1 selected, 2 error)
    private Map<Integer, Integer> circleStates;
    private void initStates() {
        // The map is created once and reused, so reset overwrites the same nine keys instead of
        // allocating a new map.
        if (circleStates == null) {
            circleStates = new HashMap<>();
        }
        for (int i=0;i<9;i++) {
            circleStates.put(i, 0);
        }
    }


    public void reset(){
        initStates();
        notifyDataSetChanged();
    }
    /**
     * Any int is accepted as a key, but convert only reads positions 0 to 8; a pos of 9 is stored
     * and never drawn.
     */
    public void selectCircle(int pos) {
        if (circleStates != null) {
            circleStates.put(pos, 1);
        }
        notifyDataSetChanged();
    }

    public void markError(int pos) {
        if (circleStates != null) {
            circleStates.put(pos,2);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, String item, int pos) {
        // The lookup is unboxed, so it relies on initStates having filled every position. Any
        // value other than 0, 1 or 2 leaves the recycled view's previous background in place.
        switch (circleStates.get(pos)) {
            case 0:
                holder.setBackgroundRes(R.id.vw_circle,R.drawable.applock_pattern_default_btn_gray_point);
                break;
            case 1:
                holder.setBackgroundRes(R.id.vw_circle, R.drawable.applock_pattern_btn_click_point);
                break;
            case 2:
                holder.setBackgroundRes(R.id.vw_circle, R.drawable.applock_pattern_btn_error_point);
                break;
        }
    }



}
