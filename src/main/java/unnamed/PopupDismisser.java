package unnamed;

import android.widget.PopupWindow;

public class PopupDismisser {
    public static void dismissSafely(PopupWindow popupWindow) {
        if(EmptyChecker.isNotNull(popupWindow) && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
}
