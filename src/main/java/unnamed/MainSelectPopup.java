package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telmeno.domultiple.R;

/**
 * The menu of a clone on the home grid (long press): add a shortcut, or delete the clone.
 */
public class MainSelectPopup extends PopupWindow {
    private final int popupHeight;
    private Listener listener;

    public MainSelectPopup(Context context, int popupHeight, int popupViewHeight) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_main_select, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, popupViewHeight, true);
        this.popupHeight = popupHeight;
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.tv_add_shortcut).setOnClickListener(v -> {
            dismiss();
            listener.onAddShortcut();
        });
        getContentView().findViewById(R.id.tv_delete).setOnClickListener(v -> {
            dismiss();
            listener.onDelete();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(View anchor, String pkg) {
        showAsDropDown(anchor, 0, -anchor.getHeight() - popupHeight);
    }

    public interface Listener {
        void onAddShortcut();

        void onDelete();
    }
}
