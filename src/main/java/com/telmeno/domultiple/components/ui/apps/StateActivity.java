/*
 * Opens a bare activity in its own task with its window shrunk to one pixel at the top-left
 * corner, and keeps a static handle to the live instance so other code can close it by a static
 * call without holding a reference.
 */
package com.telmeno.domultiple.components.ui.apps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.telmeno.domultiple.ParallelApp;

import unnamed.EmptyChecker;

public class StateActivity extends Activity {
    private static StateActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so finishInstance can reach this activity; it is cleared again in onDestroy.
        instance = this;
        // Shrink the window to a single pixel in the top-left corner
        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);
    }

    public static void launch() {
        Intent intent = new Intent(ParallelApp.getInstance(), StateActivity.class);
        // Needed because the start comes from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ParallelApp.getInstance().startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    public static void finishInstance() {
        if (EmptyChecker.isNotNull(instance)) {
            instance.finish();
        }
    }
}
