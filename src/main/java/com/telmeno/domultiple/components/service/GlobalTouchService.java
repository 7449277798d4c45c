/*
 * Builds a gesture detector that uses this service both as its gesture listener and as its
 * double-tap listener. Each callback only logs its gesture name at verbose level under the
 * "LogHelper" tag. Every callback that returns a result returns false, which reports the gesture
 * as unhandled. The service cannot be bound.
 */
package com.telmeno.domultiple.components.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.view.GestureDetectorCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GlobalTouchService extends Service implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
    private GestureDetectorCompat gestureDetector;

    @Override
    public void onCreate() {
        super.onCreate();

        gestureDetector = new GestureDetectorCompat(this, this);
        // Without this call the detector would not deliver single-tap-confirmed or double-tap
        // callbacks, only the basic gestures.
        gestureDetector.setOnDoubleTapListener(this);

        Log.v("LogHelper", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start the service and never bind to it.
        return null;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Log.v("LogHelper", "onSingleTapConfirmed");
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Log.v("LogHelper", "onDoubleTap");
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        Log.v("LogHelper", "onDoubleTapEvent");
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Log.v("LogHelper", "onDown");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        Log.v("LogHelper", "onShowPress");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.v("LogHelper", "onSingleTapUp");
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.v("LogHelper", "onScroll");
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        Log.v("LogHelper", "onLongPress");
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.v("LogHelper", "onFling");
        return false;
    }

}
