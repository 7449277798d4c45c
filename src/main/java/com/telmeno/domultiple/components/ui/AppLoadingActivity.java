package com.telmeno.domultiple.components.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrozo.virtual.client.core.VirtualCore;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppCloneManager;
import unnamed.AppPrefs;
import unnamed.CloneModel;

/**
 * Shows the clone that is being opened and launches it inside the engine. Started from the
 * home grid, from the quick mode after unlocking, and by the clones' home-screen shortcuts.
 */
public class AppLoadingActivity extends BaseActivity {
    private static final String EXTRA_PACKAGE = "app_packagename";
    private static final String EXTRA_QUICK = "IS_QUICK";
    public static Map<String, Long> appStartTime = new HashMap<>();

    public static void startAppStartActivity(Activity activity, CloneModel model) {
        startAppStartActivity(activity, false, model.getPackageName());
    }

    public static void startAppStartActivity(Activity activity, boolean isQuick, String pkg) {
        Intent intent = new Intent(activity, AppLoadingActivity.class);
        intent.putExtra(EXTRA_PACKAGE, pkg);
        intent.putExtra(EXTRA_QUICK, isQuick);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pkg = getIntent().getStringExtra(EXTRA_PACKAGE);
        if (getIntent().hasExtra("From where") && AppPrefs.isLockEnabled(this)) {
            // a clone's shortcut: unlock first, the lock screen opens the clone in quick mode
            goPassword(true, pkg);
            finish();
            return;
        }
        setContentView(R.layout.activity_app_loading);
        CloneModel model = AppCloneManager.getInstance(this).getCloneModel(pkg);
        if (model != null) {
            ((ImageView) findViewById(R.id.iv_app_icon)).setImageDrawable(model.loadIcon(this));
            ((TextView) findViewById(R.id.tv_app_name)).setText(model.getDisplayName());
        }
        appStartTime.put(pkg, System.currentTimeMillis());
        if (!VirtualCore.get().launchApp(pkg)) {
            appStartTime.put(pkg, -1L);
        }
        finish();
    }

    @Override
    public boolean useCustomTitleBar() {
        return false;
    }
}
