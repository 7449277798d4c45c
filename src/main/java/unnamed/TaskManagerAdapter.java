package unnamed;

import android.content.Context;

import com.elrozo.virtual.client.core.VirtualCore;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.bean.TaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the task manager: the app itself first, then each running clone with its memory
 * and a stop button that kills it.
 */
public class TaskManagerAdapter extends CommonAdapter<TaskInfo> {

    public interface Listener {
        void stopTask();
    }

    private final Listener listener;

    public TaskManagerAdapter(Context context, Listener listener) {
        super(context, R.layout.item_apps, new ArrayList<>());
        this.listener = listener;
    }

    public void setTaskInfoList(List<TaskInfo> taskInfoList) {
        data = taskInfoList;
        notifyDataSetChanged();
    }

    public List<TaskInfo> getTaskInfoList() {
        return data;
    }

    @Override
    protected void convert(ViewHolder holder, TaskInfo taskInfo, int position) {
        boolean host = taskInfo.getPackageName() == null;
        holder.setImageDrawable(R.id.iv_icon, host ? context.getApplicationInfo().loadIcon(context.getPackageManager()) : taskInfo.getIcon());
        holder.setText(R.id.tv_app_name, host ? context.getString(R.string.app_name) : taskInfo.getAppName());
        holder.setText(R.id.tv_memory, SystemInfoUtils.formatSize(taskInfo.getSize()));
        holder.setVisible(R.id.vw_line, position != 0);
        holder.setVisible(R.id.tv_stop, !host);
        holder.getView(R.id.tv_stop).setOnClickListener(v -> {
            if (!data.contains(taskInfo)) {
                return; // tapped again while its row is being removed
            }
            VirtualCore.get().killApp(taskInfo.getPackageName(), 0);
            int index = data.indexOf(taskInfo);
            data.remove(index);
            notifyItemRemoved(index);
            listener.stopTask();
        });
    }
}
