/*
 * Drives the lock pattern view. showLock resets it, shows it and applies the stored stealth-mode
 * setting. cancelHide drops queued hide messages from a main-looper handler.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.widget.locker.LockPatternView;

public class LockScreenController {
    private Handler handler = new Handler(Looper.getMainLooper());
    private LockPatternView lockPatternView;
    private static final int WHITE = Color.parseColor("#FFFFFFFF");

    /**
     * 取消隐藏
     */
    public void cancelHide() {
        // Removes only messages whose what is 1.
        handler.removeMessages(1);
    }

    public void showLock() {
        // With no pattern view set, showLock does nothing.
        if (lockPatternView != null) {
            // Clears the old drawing before the view becomes visible.
            lockPatternView.clearPattern();
            lockPatternView.setVisibility(View.VISIBLE);
            lockPatternView.setInStealthMode(AppPrefs.isStealthMode(ParallelApp.getInstance()));
        }
    }
}
