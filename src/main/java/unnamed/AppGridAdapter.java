package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.domultiple.R;

import java.util.List;

/**
 * The installed apps of the add-clone screen, each with its check mark.
 */
public class AppGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<MenuItemInfo> apps;

    public AppGridAdapter(Context context, List<MenuItemInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_app_grid, parent, false);
        }
        MenuItemInfo info = apps.get(position);
        view.setTag(info);
        ((ImageView) view.findViewById(R.id.cover)).setImageDrawable(info.icon);
        ((TextView) view.findViewById(R.id.tv_app_name)).setText(info.title);
        ((ImageView) view.findViewById(R.id.select_cb_img))
                .setImageResource(info.checked ? R.drawable.selectd : R.drawable.not_select);
        return view;
    }
}
