package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.domultiple.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home grid: the clones, then the lucky cell when it is shown, then the add cell; no cell
 * at all while there is no clone.
 */
public class CloneGridAdapter extends BaseAdapter {
    public List<CloneModel> items = new ArrayList<>();
    private final Activity activity;
    private Drawable addIcon;
    private String addLabel;
    private boolean showLucky;

    public CloneGridAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setAddButton(Drawable icon, String label) {
        addIcon = icon;
        addLabel = label;
    }

    public void setShowLucky(boolean showLucky) {
        this.showLucky = showLucky;
        notifyDataSetChanged();
    }

    public void setClonedList(List<CloneModel> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void updateModel(CloneModel model) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPackageName().equals(model.getPackageName())) {
                items.set(i, model);
            }
        }
        notifyDataSetChanged();
    }

    public void removeItem(CloneModel model) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getPackageName().equals(model.getPackageName())) {
                items.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items.isEmpty()) {
            return 0;
        }
        return items.size() + (showLucky ? 1 : 0) + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_clone_grid, parent, false);
        }
        view.setVisibility(View.VISIBLE);
        ImageView icon = (ImageView) view.findViewById(R.id.fl_icon);
        TextView name = (TextView) view.findViewById(R.id.tv_app_name);
        TextView redDot = (TextView) view.findViewById(R.id.tv_red_dot);
        redDot.setVisibility(View.GONE);
        if (position < items.size()) {
            CloneModel model = items.get(position);
            icon.setImageDrawable(model.loadIcon(activity));
            name.setText(model.getDisplayName());
            if (model.getNotificationCount() > 0) {
                redDot.setText(String.valueOf(model.getNotificationCount()));
                redDot.setVisibility(View.VISIBLE);
            }
        } else if (showLucky && position == items.size()) {
            icon.setImageDrawable(null);
            name.setText("");
        } else {
            icon.setImageDrawable(addIcon);
            name.setText(addLabel);
        }
        return view;
    }
}
