/*
 * Shows a draggable floating view over other apps while the service runs. onCreate inflates the
 * view_funny layout and adds it as an overlay window starting at (500, 500), and onDestroy removes
 * it. The inner touch listener moves the window by changing x and y on the shared layoutParams and
 * re-applying them through the window manager. The service cannot be bound.
 */
package com.telmeno.domultiple.components.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.telmeno.domultiple.R;

import unnamed.EmptyChecker;

public class FunnyService extends Service {

    private WindowManager windowManager;

    private View floatView;
    /**
     * Holds the window's current position, and the touch listener updates it and passes it back to
     * updateViewLayout.
     */
    private WindowManager.LayoutParams layoutParams;

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void initView() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // From Android O on, apps must use TYPE_APPLICATION_OVERLAY for overlays, and older
        // versions fall back to TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The window does not take focus, and touches outside the view pass through to the windows
        // beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Because gravity is LEFT|TOP, x and y are pixel offsets from the top-left corner of the
        // screen.
        layoutParams.x = 500;
        layoutParams.y = 500;

        floatView = new View(getApplicationContext());
        floatView  = View.inflate(getApplicationContext(), R.layout.view_funny, null);
        windowManager.addView(floatView, layoutParams);
        floatView.setOnTouchListener(new TouchListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is removed only if initView got far enough to create both the view and the
        // window manager.
        if (EmptyChecker.isNotNull(floatView) && EmptyChecker.isNotNull(windowManager)) {
            windowManager.removeViewImmediate(floatView);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // drags the floating view with the finger
    class TouchListener implements View.OnTouchListener {
        private int lastRawX;
        private int lastRawY;

        private TouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int motionCode = motionEvent.getAction();
            switch (motionCode) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are relative to the screen, so they are not affected by the
                    // window moving under the finger.
                    lastRawX = (int) motionEvent.getRawX();
                    lastRawY = (int) motionEvent.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    int rawX = (int) motionEvent.getRawX();
                    int rawY = (int) motionEvent.getRawY();

                    // For example, a down event at raw (100, 200) followed by a move to (130, 190)
                    // gives offsets of (30, -10), which moves a window at (500, 500) to (530,
                    // 490).
                    int offsetX = rawX - lastRawX;
                    int offsetY = rawY - lastRawY;

                    // Each move is measured from the previous move, not from the down event, so
                    // offsets do not pile up.
                    lastRawX = rawX;
                    lastRawY = rawY;

                    layoutParams.x += offsetX;
                    layoutParams.y += offsetY;
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own handling can still
            // see it.
            return false;
        }
    }

}
