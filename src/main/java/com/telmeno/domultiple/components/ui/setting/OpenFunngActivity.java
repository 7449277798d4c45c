package com.telmeno.domultiple.components.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.service.FunnyService;
import com.telmeno.domultiple.components.ui.base.BaseActivity;


/**
 * "Swipe into": turns on the floating bubble (FunnyService) that leads back into the app.
 */
public class OpenFunngActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_funng);
        setTitle(getString(R.string.text_swipe_into, getString(R.string.app_name)));
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.text_swipe_into_tip, getString(R.string.app_name)));
        findViewById(R.id.btn_open).setOnClickListener(OpenClickListener.create(this));
        findViewById(R.id.btn_close).setOnClickListener(CloseClickListener.create(this));
    }

    public void onOpenClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            return;
        }
        startService(new Intent(this, FunnyService.class));
        finish();
    }

    public void onCloseClick(View view) {
        stopService(new Intent(this, FunnyService.class));
        finish();
    }

    static final class OpenClickListener implements View.OnClickListener {
        private final OpenFunngActivity activity;

        private OpenClickListener(OpenFunngActivity activity) {
            this.activity = activity;
        }

        public static View.OnClickListener create(OpenFunngActivity activity) {
            return new OpenClickListener(activity);
        }

        @Override
        public void onClick(View view) {
            activity.onOpenClick(view);
        }
    }

    static final class CloseClickListener implements View.OnClickListener {
        private final OpenFunngActivity activity;

        private CloseClickListener(OpenFunngActivity activity) {
            this.activity = activity;
        }

        public static View.OnClickListener create(OpenFunngActivity activity) {
            return new CloseClickListener(activity);
        }

        @Override
        public void onClick(View view) {
            activity.onCloseClick(view);
        }
    }
}
