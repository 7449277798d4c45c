/*
 * Lets the user switch a stored speed-mode flag held in AppPrefs, with a confirmation dialog in
 * between. onCreate builds the views and initData wires them up. The switch starts from AppPrefs,
 * and a tap opens a dialog whose text depends on the current flag. A shared listener flips the
 * flag and shows a toast. After an answer or a cancel, the switch is set again from AppPrefs, so
 * it mirrors the stored value rather than the tap.
 */
package com.telmeno.domultiple.components.ui.apps;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.base.BaseActivity;
import com.telmeno.domultiple.widget.BlueSwitch;

import unnamed.AppPrefs;
import unnamed.UpDownDialogHelper;

public class SpeedModeActivity extends BaseActivity {
    private ImageView ivShowLogo;
    private BlueSwitch bsSpeedMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_mode);
        // initView must run first because initData uses the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        setTitle(getString(R.string.text_speed_mode));
        ivShowLogo = (ImageView) findViewById(R.id.iv_show_logo);
        bsSpeedMode = (BlueSwitch) findViewById(R.id.bs_speed_mode);
    }

    private void initData() {
        // Shows the icon of another installed package; getAppIcon returns null when that package
        // is missing, which leaves the image empty.
        ivShowLogo.setImageDrawable(getAppIcon("com.android.vending"));
        bsSpeedMode.setChecked(AppPrefs.isSpeedModeEnabled());
        // Shared by both dialogs below; it reads the flag when a button is pressed, so it inverts
        // whatever is stored at that moment, and only clickType 2 changes it while any other value
        // goes straight to the resync.
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int clickType) {
                boolean speedModeEnabled = AppPrefs.isSpeedModeEnabled();
                switch (clickType) {
                    case 2:
                        AppPrefs.setSpeedModeEnabled(!speedModeEnabled);
                        // The toast is picked from the re-read flag, so it reports the state after
                        // the toggle, e.g. false becomes true and the enable toast shows.
                        if (!AppPrefs.isSpeedModeEnabled()) {
                            Toast.makeText(SpeedModeActivity.this, getString(R.string.settings_lite_disable_toast), Toast.LENGTH_SHORT).show();
                        }else
                            Toast.makeText(SpeedModeActivity.this, getString(R.string.settings_lite_enable_toast), Toast.LENGTH_SHORT).show();
                        break;
                }
                // Runs for every click type, so a refusal puts the switch back to the stored
                // state.
                bsSpeedMode.setChecked(AppPrefs.isSpeedModeEnabled());
            }
        };
        bsSpeedMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two branches differ only in the notice text; both pass the same listener and
                // the same cancel handling.
                if (!AppPrefs.isSpeedModeEnabled()){
                    UpDownDialogHelper.show(SpeedModeActivity.this,
                            getString(R.string.delete_dialog_title), getString(R.string.settings_lite_enable_notice),
                            getString(R.string.no_thanks),
                            getString(R.string.yes),
                            -1,
                            R.layout.dialog_up_down,
                            listener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling the dialog leaves the flag unchanged, so the switch is
                            // reset from it.
                            bsSpeedMode.setChecked(AppPrefs.isSpeedModeEnabled());
                        }
                    });
                }else {
                    UpDownDialogHelper.show(SpeedModeActivity.this,
                            getString(R.string.delete_dialog_title), getString(R.string.settings_lite_disable_notice),
                            getString(R.string.no_thanks),
                            getString(R.string.yes),
                            -1,
                            R.layout.dialog_up_down,
                            listener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            bsSpeedMode.setChecked(AppPrefs.isSpeedModeEnabled());
                        }
                    });
                }
            }
        });
        ((TextView) findViewById(R.id.tv_speend_mode_notice)).setText(getString(R.string.text_speend_mode_notice,getString(R.string.app_name)));
    }

    /**
     * Looks up the package with no extra flags and loads its icon through the same PackageManager;
     * a package that is not installed yields null instead of an exception.
     */
    private Drawable getAppIcon(String packageName) {
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return info.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
