/*
 * A settings screen that turns an app lock on or off, toggles fingerprint unlock and opens
 * password editing, with every state kept in AppPrefs. On creation, initView reads the saved lock
 * and fingerprint flags into the two BlueSwitch controls and calls onLockerEnabled to style the
 * labels. Turning the lock on with no stored password starts LockPasswordSettingActivity for a
 * result, and onActivityResult runs the enable or disable path again from that result. Turning it
 * off clears the password, the lock flag and the fingerprint flag together. The isSettingChanged
 * field records the last applied lock state and decides whether the password-setting click does
 * anything.
 */
package com.telmeno.domultiple.components.ui.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.adapter.ShowPasswordAdapter;
import com.telmeno.domultiple.components.ui.base.BaseActivity;
import com.telmeno.domultiple.widget.BlueSwitch;

import unnamed.AppPrefs;
import unnamed.ResourceUtils;
import unnamed.SpacingItemDecoration;

/**
 * 锁主界面
 */
public class LockSettingsActivity extends BaseActivity {
    /**
     * Request code for the password screen; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_SET_PASSWORD = 0;
    public static final String EXTRA_KEY_FROM = "from";
    private Context mContext;
    private RecyclerView rcvShowPassword;
    private ShowPasswordAdapter showPasswordAdapter;
    private BlueSwitch lockerEnableSwitch;
    private BlueSwitch bsLock;
    /**
     * Mirrors the lock state last passed to onLockerEnabled; onPasswordSettingClick opens the
     * change-password screen only while this is true.
     */
    private boolean isSettingChanged = false;
    private TextView tvLock;
    private TextView tvFingerprintLock;
    private TextView pwdSettingTvTitle;
    private TextView pwdSettingTip;
    /**
     * Holds the caller's tag from the launching intent; it is set in initData after initView has
     * already run.
     */
    private String from;

    /**
     * Launches this screen with a caller tag and a fade transition; the activity passed in is both
     * the launcher and the one whose transition is overridden.
     */
    public static void start(Activity activity, String from) {
        Intent intent = new Intent(activity, LockSettingsActivity.class);
        intent.putExtra(EXTRA_KEY_FROM, from);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_settings);
        setTitle(getResources().getString(R.string.lock_settings_title));
        mContext = this;
        initView();
        initData();
    }

    private void initData() {
        from = getIntent().getStringExtra(EXTRA_KEY_FROM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        TextView tv = (TextView) findViewById(R.id.tv_show_set_password);
        tv.setText(getString(R.string.text_set_password, getString(R.string.app_name)));
        rcvShowPassword = (RecyclerView) findViewById(R.id.rcv_show_password);
        // Shows the adapter's items in a three-column grid, spaced by 23dp converted to pixels for
        // the device.
        rcvShowPassword.setLayoutManager(new GridLayoutManager(this, 3));
        showPasswordAdapter = new ShowPasswordAdapter(this);
        rcvShowPassword.addItemDecoration(new SpacingItemDecoration(ResourceUtils.dpToPx(this, 23.0F)));
        rcvShowPassword.setAdapter(showPasswordAdapter);

        lockerEnableSwitch = (BlueSwitch) findViewById(R.id.enable_lock_switch);
        tvLock = (TextView) findViewById(R.id.tv_lock);
        tvFingerprintLock = (TextView) findViewById(R.id.tv_fingerprint_lock);
        pwdSettingTvTitle = (TextView) findViewById(R.id.pwd_setting_tv_title);
        pwdSettingTip = (TextView) findViewById(R.id.pwd_setting_tip);
        bsLock = (BlueSwitch) findViewById(R.id.bs_lock);
        // The fingerprint switch starts from the stored flag, not from the lock state; the next
        // lines keep it from being toggled while the lock is off.
        bsLock.setChecked(AppPrefs.isFingerprintEnabled(mContext));
        bsLock.setmDevice(true);
        bsLock.setOnClickListener(this::onFingerprintSwitchClick);
        if (!AppPrefs.isLockEnabled(mContext)) {//如果锁未开启,则指纹开关不可点击
            bsLock.setmHasCheck(false);
        }
        lockerEnableSwitch.setChecked(AppPrefs.isLockEnabled(mContext));
        lockerEnableSwitch.setOnClickListener(this::onLockSwitchClick);
        // Passes the switch state just loaded from AppPrefs, so opening the screen styles the
        // labels the same way a click would.
        onLockerEnabled(lockerEnableSwitch.isChecked(), false);//初始化开启顶部状态
    }

    /**
     * Shows a long toast when the switch reads as checked, then saves the switch's current checked
     * state as the fingerprint flag.
     */
    public final void onFingerprintSwitchClick(View view) {
        if (bsLock.isChecked()) {
            Toast.makeText(this, getString(R.string.text_fingerprint_enabled), Toast.LENGTH_LONG).show();
        }
        AppPrefs.setFingerprintEnabled(getApplication(), bsLock.isChecked());
    }

    /**
     * Reads the lock switch after the click and applies that state through the shared enable or
     * disable path.
     */
    public final void onLockSwitchClick(View view) {
        onLockerEnabled(lockerEnableSwitch.isChecked(), true);
    }

    /**
     * Central state change: true either asks for a password or enables the lock, and false resets
     * every lock setting. Labels switch to normal colors on enable and to the unclickable color on
     * disable.
     */
    private void onLockerEnabled(boolean isSettingChanged, boolean fromUser) {
        this.isSettingChanged = isSettingChanged;
        if (isSettingChanged) {//如果开启,检查是否已设置密码和问题
            // An empty or missing password means the lock cannot be enabled yet, so the lock flag
            // is left unchanged here and the outcome waits for onActivityResult.
            if (TextUtils.isEmpty(AppPrefs.getPassword(mContext))) {//没有密码或没有问题
                LockPasswordSettingActivity.start(this, true, null, REQUEST_SET_PASSWORD);
                Toast.makeText(this, getString(R.string.no_password_set), Toast.LENGTH_SHORT).show();
            } else {
                //记住状态
                AppPrefs.setLockEnabled(this, true);
                bsLock.setmHasCheck(true);
                tvLock.setText(R.string.text_support_fingerprint);
                tvLock.setTextColor(getResources().getColor(R.color.show_password_circle_title));
                tvFingerprintLock.setTextColor(getResources().getColor(R.color.lock_base_title));
                pwdSettingTip.setTextColor(getResources().getColor(R.color.show_password_circle_title));
                pwdSettingTvTitle.setTextColor(getResources().getColor(R.color.lock_base_title));
            }
        } else {//如果关闭,清除密码
            // Clears the stored password, so turning the lock on again always goes back through
            // the password screen.
            AppPrefs.setPassword(this, "");
            AppPrefs.setLockEnabled(this, false);
            //关闭指纹解锁
            AppPrefs.setFingerprintEnabled(this, false);
            bsLock.setChecked(false);
            bsLock.setmHasCheck(false);
            tvLock.setText(R.string.text_support_fingerprint_first);
            tvLock.setTextColor(getResources().getColor(R.color.show_no_click));
            tvFingerprintLock.setTextColor(getResources().getColor(R.color.show_no_click));
            pwdSettingTvTitle.setTextColor(getResources().getColor(R.color.show_no_click));
            pwdSettingTip.setTextColor(getResources().getColor(R.color.show_no_click));
        }
    }

    /**
     * Does nothing while the lock is off, so the password can be changed only when the lock is
     * enabled.
     */
    public void onPasswordSettingClick(View view) {
        if (isSettingChanged) {
            LockPasswordSettingActivity.changePasswordStart(this);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SET_PASSWORD:
                switch (resultCode) {
                    case RESULT_OK: {
                        // Runs the enable path again; if the password screen left a non-empty
                        // password in AppPrefs, the else branch now marks the lock enabled.
                        onLockerEnabled(true, true);
                        break;
                    }
                    case RESULT_CANCELED: {
                        // Treats cancel as success only when the lock flag is on and a password
                        // exists; for example, an enable attempt that was cancelled with no
                        // password leaves this false.
                        boolean enabled = AppPrefs.isLockEnabled(this)
                                && !TextUtils.isEmpty(AppPrefs.getPassword(this));
                        if (!enabled) {
                            //锁未开启,或密码、问题答案为空:都视为未设置密码
                            onLockerEnabled(false, true);
                            // onLockerEnabled never changes the lock switch itself, so it is
                            // unchecked here to match the reset settings.
                            lockerEnableSwitch.setChecked(false);
                        }
                        break;
                    }
                    default:
                        break;
                }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Click listener that holds the activity and forwards each click to onFingerprintSwitchClick;
     * instances come only from create.
     */
    static final class FingerprintSwitchClickListener implements View.OnClickListener {
        private final LockSettingsActivity activity;

        private FingerprintSwitchClickListener(LockSettingsActivity activity) {
            this.activity = activity;
        }

        public static View.OnClickListener create(LockSettingsActivity activity) {
            return new FingerprintSwitchClickListener(activity);
        }

        @Override
        public void onClick(View view) {
            activity.onFingerprintSwitchClick(view);
        }
    }

    /**
     * Click listener that holds the activity and forwards each click to onLockSwitchClick;
     * instances come only from create.
     */
    static final class LockSwitchClickListener implements View.OnClickListener {
        private final LockSettingsActivity activity;

        private LockSwitchClickListener(LockSettingsActivity activity) {
            this.activity = activity;
        }

        public static View.OnClickListener create(LockSettingsActivity activity) {
            return new LockSwitchClickListener(activity);
        }

        @Override
        public void onClick(View view) {
            activity.onLockSwitchClick(view);
        }
    }
}
