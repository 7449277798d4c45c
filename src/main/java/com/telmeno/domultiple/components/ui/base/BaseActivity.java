/*
 * Base screen for the app's activities. On create it makes the status bar translucent, and it
 * wraps every content view in a shared title-bar layout unless a subclass returns false from
 * useCustomTitleBar. On resume it may send the user to a lock screen, and it reports page start
 * and end to MobclickAgent in onResume and onPause. switchFragment keeps one fragment visible in a
 * container by hiding the previous one. showUpdateDialog records the remote "current_version" as
 * ignored when the user dismisses or cancels the dialog.
 */
package com.telmeno.domultiple.components.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.AppLoadingActivity;
import com.telmeno.domultiple.components.ui.EmptyActivity;
import com.telmeno.domultiple.components.ui.apps.BoostAppActivity;
import com.telmeno.domultiple.components.ui.core.MainCoreActivity;
import com.telmeno.domultiple.components.ui.password.FingerprintActivity;
import com.telmeno.domultiple.components.ui.password.LockPasswordSettingActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppPrefs;
import unnamed.EmptyChecker;
import unnamed.FingerprintChecker;
import unnamed.RemoteConfig;
import unnamed.ShortcutHelper;
import unnamed.StatsReporter;
import unnamed.UpDownDialogHelper;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set only in addContentView, so it stays null before setContentView or when useCustomTitleBar
     * returns false; setTitle then does nothing.
     */
    private TextView titleTv;
    /**
     * The fragment shown by the last switchFragment call; it is the one hidden on the next call.
     */
    private Fragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmerseLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lock and password screens, and the other activities listed here, are excluded so that
        // resuming them never starts another lock screen on top of itself.
        if (MainCoreActivity.hasPasswordOpen && AppPrefs.isLockEnabled(this) && !(this instanceof FingerprintActivity)
                && !(this instanceof LockPasswordSettingActivity) && !(this instanceof BoostAppActivity)
                && !(this instanceof AppLoadingActivity) && !(this instanceof MainCoreActivity)
                && !(this instanceof EmptyActivity)) {
            goPassword(false, "");
        }
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    /**
     * The fingerprint screen is used only when both the preference and FingerprintChecker allow
     * it; either failing falls back to the password screen. onResume passes false and an empty
     * package name.
     */
    protected void goPassword(boolean isQuick, String appPackageName) {
        if (AppPrefs.isFingerprintEnabled(this)) {
            if (FingerprintChecker.canUseFingerprintLock()) {
                Intent fintent = new Intent(this, FingerprintActivity.class);
                fintent.putExtra("IS_QUICK", isQuick);
                fintent.putExtra("PACKAGE_NAME", appPackageName);
                startActivity(fintent);
            } else {
                LockPasswordSettingActivity.start(this, false, isQuick, appPackageName);
            }
        } else {
            LockPasswordSettingActivity.start(this, false, isQuick, appPackageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

    protected void setImmerseLayout() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KITKAT), so older devices keep the normal
        // status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        if (useCustomTitleBar()) {
            LayoutInflater inflate = LayoutInflater.from(this);
            // With a null parent the layout's own root layout params are not applied; the view is
            // then placed inside the common frame.
            View root = inflate.inflate(layoutResId,null);
            super.setContentView(addContentView(root));
        } else {
            super.setContentView(layoutResId);
        }
    }

    @Override
    public void setContentView(View view) {
        if (useCustomTitleBar()) {
            super.setContentView(addContentView(view));
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (useCustomTitleBar()) {
            // The params are applied to the wrapping root, not to the caller's view.
            super.setContentView(addContentView(view), params);
        } else {
            super.setContentView(view, params);
        }
    }

    /**
     * Inflates common_layout, puts the given view into its content_home frame, keeps the title
     * TextView for setTitle and pads the title bar below the status bar. The wrapper root is what
     * actually becomes the content view.
     */
    private View addContentView(View view) {
        LayoutInflater inflate = LayoutInflater.from(this);
        View root = inflate.inflate(R.layout.common_layout, null);
        FrameLayout layout = (FrameLayout) root.findViewById(R.id.content_home);
        titleTv = (TextView) root.findViewById(R.id.title);
        layout.addView(view);
        setImmerseLayout(root.findViewById(R.id.title_bar_layout));
        return root;
    }

    // 自适应状态栏
    protected void setImmerseLayout(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Top padding equal to the status bar height keeps the title bar content out from
            // under the translucent status bar.
            view.setPadding(0, getStatusBarHeight(getBaseContext()), 0, 0);
        }
    }

    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimen by name; an identifier of 0 means not found, so the result
        // stays 0 and no padding is added.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setTitle(String title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Any exception from the normal back handling is caught, and the activity is finished instead.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Subclasses return false to use their layout as is, without the title bar and with titleTv
     * left null.
     */
    protected boolean useCustomTitleBar() {
        return true;
    }


    /**
     * The first call only adds. Later calls hide the current fragment and either add the new one
     * or show it if already added. Example: A adds A; B hides A and adds B; A again hides B and
     * shows A. commitAllowingStateLoss lets this run after state is saved, but the change can then
     * be lost on restore.
     */
    protected final void switchFragment(int containerId, Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (EmptyChecker.isNull(currentFragment)) {
            ft.add(containerId, fragment).commitAllowingStateLoss();
        } else {
            if (!fragment.isAdded()) {
                ft.hide(currentFragment).add(containerId, fragment).commitAllowingStateLoss();
            } else {
                ft.hide(currentFragment).show(fragment).commitAllowingStateLoss();
            }
        }
        currentFragment = fragment;
    }

    public void showUpdateDialog() {
        StatsReporter.reportEvent("update_dialog");
        // Two extra strings fill the content: the remote "current_version" value and the app name.
        UpDownDialogHelper.show(this,
                getResources().getString(R.string.update_dialog_title),
                getResources().getString(R.string.update_dialog_content,
                        RemoteConfig.getValue("current_version") + "",
                        getString(R.string.app_name)),
                getResources().getString(R.string.update_dialog_left),
                getResources().getString(R.string.update_dialog_right), -1,
                R.layout.dialog_up_down,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Button code 1 stores the remote version as ignored, code 2 opens the
                        // store page for this package, and other codes only dismiss.
                        switch (which) {
                            case 1:
                                AppPrefs.setIgnoredUpdateVersion(
                                        RemoteConfig.getValue("current_version"));
                                break;
                            case 2:
                                ShortcutHelper.openStorePage(BaseActivity.this,
                                        BaseActivity.this.getPackageName());
                                StatsReporter.reportEvent("update_go");
                                break;
                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                // Cancelling (back or outside touch) also stores the version as ignored, as button
                // code 1 does.
                AppPrefs.setIgnoredUpdateVersion(RemoteConfig.getValue("current_version"));
            }
        });

    }



}
