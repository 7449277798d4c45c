package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmeno.domultiple.R;

/**
 * A first-run tip next to a view of the home screen; a touch outside closes it.
 */
public class TipPopup extends PopupWindow {

    public TipPopup(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_tip, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public void setListener(OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    public void show(View anchor, String msg, int imageRes) {
        ((TextView) getContentView().findViewById(R.id.tv_tip_msg)).setText(msg);
        ((ImageView) getContentView().findViewById(R.id.iv_tip_image)).setImageResource(imageRes);
        showAsDropDown(anchor);
    }
}
