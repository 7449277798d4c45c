package unnamed;

import android.content.Context;

import com.telmeno.domultiple.R;

/**
 * Rows of the space-storage screen: the clones, loaded when the adapter is made. Deleting a
 * clone frees the space of its data.
 */
public class SpaceStorageAdapter extends CommonAdapter<CloneModel> {

    public interface DeleteCallback {
        void deleteSpace();
    }

    private final DeleteCallback callback;

    public SpaceStorageAdapter(Context context, DeleteCallback callback) {
        super(context, R.layout.item_apps, AppCloneManager.getInstance(context).getClonedApps());
        this.callback = callback;
    }

    public java.util.List<CloneModel> getItems() {
        return data;
    }

    @Override
    protected void convert(ViewHolder holder, CloneModel model, int position) {
        holder.setImageDrawable(R.id.iv_icon, model.loadIcon(context));
        holder.setText(R.id.tv_app_name, model.getName());
        holder.setVisible(R.id.tv_memory, false);
        holder.setText(R.id.tv_stop, context.getString(R.string.text_delete));
        holder.setVisible(R.id.vw_line, position != 0);
        holder.getView(R.id.tv_stop).setOnClickListener(v -> {
            if (!data.contains(model)) {
                return; // tapped again while its row is being removed
            }
            AppCloneManager.getInstance(context).uninstallClone(context, model.getPackageName());
            int index = data.indexOf(model);
            data.remove(index);
            notifyItemRemoved(index);
            callback.deleteSpace();
        });
    }
}
