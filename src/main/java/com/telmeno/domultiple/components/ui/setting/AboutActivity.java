package com.telmeno.domultiple.components.ui.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.base.BaseActivity;

/**
 * About: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_text);
        setTitle(getString(R.string.text_about));
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.app_name) + "\n"
                + getString(R.string.text_version, version));
    }
}
