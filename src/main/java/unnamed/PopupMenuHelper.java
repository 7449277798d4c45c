package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;

import java.util.List;

public class PopupMenuHelper {
	private static PopupWindow popupWindow;
	private static float density = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 1,
			ParallelApp.getInstance().getResources().getDisplayMetrics());
	public static void showMenu(View anchor, int offsetX, List<MenuItem> menuList) {
		popupWindow = new PopupWindow(buildMenuLayout(anchor.getContext(), menuList)
				, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(anchor, offsetX, 0);
	}
	
	public static void dismissMenu() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
	
	private static View buildMenuLayout(Context context, List<MenuItem> menuList) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.popup_menu_item, null);
        for(int i = 0; i < menuList.size(); i++) {
        	MenuItem item = menuList.get(i);
        	TextView textView = buildMenuItem(context, item);
        	layout.addView(textView);
        }
        return layout;
    }
    
    private static TextView buildMenuItem(Context context,MenuItem item) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * density)));
        view.setId(item.id);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding((int)(16*density), 0, 0, 0);
        view.setTextColor(Color.parseColor("#666666"));
        view.setBackgroundResource(R.drawable.selector_install_cancel);
        view.setTextSize(14);
        view.setSingleLine(true);
        view.setText(item.label);
        view.setOnClickListener(item.clickListener);
        return view;
    }
    
    public static class MenuItem {
    	private int id;
    	private String label;
    	private View.OnClickListener clickListener;
    	public MenuItem(int id, String label, View.OnClickListener clickListener) {
    		super();
    		this.id = id;
    		this.label = label;
    		this.clickListener = clickListener;
    	}
    }
}
