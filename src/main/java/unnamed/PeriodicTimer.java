package unnamed;

import android.os.Handler;

/** Runs a callback on a handler every period until it returns true or the timer is stopped. */
public class PeriodicTimer {
    public interface TimerCallback {
        /** @return true to stop repeating */
        boolean onTimer();
    }

    private final Handler handler;
    private final TimerCallback callback;
    private final long periodMs;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!callback.onTimer()) {
                handler.postDelayed(this, periodMs);
            }
        }
    };

    public PeriodicTimer(Handler handler, TimerCallback callback, long periodMs) {
        this.handler = handler;
        this.callback = callback;
        this.periodMs = periodMs;
    }

    public void start(long delayMs) {
        stop();
        handler.postDelayed(tick, delayMs);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
