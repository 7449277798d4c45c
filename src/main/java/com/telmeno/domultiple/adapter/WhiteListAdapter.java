/*
 * Lists CloneModel entries, showing each one's icon, its name and a BlueSwitch for its white-list
 * flag. replaceItems swaps in the whole list and redraws. When the switch is flipped, the listener
 * stores the new flag on the model, saves the model through CloneModelRepository, redraws that row
 * and sends MobclickAgent events. updateSwitchState is shared by binding and the listener, so the
 * row's look always follows model.getHasWhite().
 */
package com.telmeno.domultiple.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.widget.BlueSwitch;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CloneModel;
import unnamed.CloneModelRepository;
import unnamed.CommonAdapter;
import unnamed.EmptyChecker;
import unnamed.ViewHolder;

public class WhiteListAdapter extends CommonAdapter<CloneModel> {

    public WhiteListAdapter(Context context) {
        super(context, R.layout.item_apps,new ArrayList<>());
    }


    /**
     * The old items are dropped before the new ones are added, so the adapter never shows a mix of
     * old and new lists.
     */
    public void replaceItems(List<CloneModel> cloneModels) {
        data.clear();
        data.addAll(cloneModels);
        notifyDataSetChanged();
    }


    @Override
    protected void convert(final ViewHolder holder, final CloneModel model, int position) {
        if (EmptyChecker.isNotNull(model)) {
            holder.setImageDrawable(R.id.iv_icon, model.loadIcon(context));
            holder.setText(R.id.tv_app_name, model.getName());
            holder.setText(R.id.tv_app_name_center, model.getName());

            holder.setVisible(R.id.tv_stop, false);
            holder.setVisible(R.id.bs_white, true);

            ((BlueSwitch) holder.getView(R.id.bs_white)).setOnCheckedChangeListener(null);
            // The listener was removed on the line above, so the setChecked call inside
            // updateSwitchState on a recycled row cannot fire the listener left by the row's
            // previous model and write that model.
            updateSwitchState(holder, model);
            // The divider is hidden only on the first row, so no line is drawn above the list.
            holder.setVisible(R.id.vw_line,position != 0);
            ((BlueSwitch) holder.getView(R.id.bs_white)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The flag is set before saving, so the repository stores the new value. The
                    // row is then redrawn from that same value.
                    model.setHasWhite(b);
                    CloneModelRepository.update(context,model);
                    updateSwitchState(holder, model);
                    MobclickAgent.onEvent(context, "click_white_list_open_or_clone");
                    if (model != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("package", model.getPackageName());
                        // The second event name depends on the new switch state: "white_list-open"
                        // when checked and "white_list-clone" when unchecked. The model's package
                        // name is sent with it.
                        MobclickAgent.onEvent(context, b ? "white_list-open" : "white_list-clone", params);
                    }
                }
            });
        }
    }
    /**
     * White-listed rows show the name at the top with a coloured white-list label under it. Other
     * rows hide the label and show the name centred. In both cases the switch is set to match the
     * flag.
     */
    private void updateSwitchState(ViewHolder holder, CloneModel model) {
        if (model.getHasWhite()) {
            holder.setTextColor(R.id.tv_memory, context.getResources().getColor(R.color.white_list));
            holder.setText(R.id.tv_memory, context.getString(R.string.text_has_white_list));
            holder.setVisible(R.id.tv_memory, true);
            holder.setVisible(R.id.tv_app_name, true);
            holder.setVisible(R.id.tv_app_name_center, false);
            ((BlueSwitch) holder.getView(R.id.bs_white)).setChecked(true);
        } else {
            holder.setVisible(R.id.tv_memory, false);
            holder.setVisible(R.id.tv_app_name, false);
            holder.setVisible(R.id.tv_app_name_center, true);
            ((BlueSwitch) holder.getView(R.id.bs_white)).setChecked(false);
        }
    }
}
