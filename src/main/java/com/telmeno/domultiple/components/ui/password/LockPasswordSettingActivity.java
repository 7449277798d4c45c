package com.telmeno.domultiple.components.ui.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.base.BaseActivity;
import com.telmeno.domultiple.components.ui.core.MainCoreActivity;
import com.telmeno.domultiple.widget.locker.LockPatternView;

import java.util.List;

import unnamed.ActivityTracker;
import unnamed.IntentHelper;
import unnamed.PatternUtils;
import unnamed.ShortcutHelper;

/**
 * Pattern screen: sets a new pattern (drawn twice) or checks the saved one to unlock.
 */
public class LockPasswordSettingActivity extends BaseActivity implements LockPatternView.OnPatternListener {
    private static final String EXTRA_SET_PASSWORD = "SET_PASSWORD";
    private static final String EXTRA_FOR_RESULT = "FOR_RESULT";
    private static final String EXTRA_TITLE = "TITLE";
    private static final int MIN_PATTERN_SIZE = 4;

    private boolean setPassword;
    private boolean forResult;
    private boolean isQuick;
    private String packageName;
    private String firstPattern;
    private TextView tvPatternTip;
    private LockPatternView lockPatternView;

    public static void start(Activity activity, boolean setPassword) {
        start(activity, setPassword, false, "");
    }

    public static void start(Activity activity, boolean setPassword, boolean isQuick, String packageName) {
        Intent intent = new Intent(activity, LockPasswordSettingActivity.class);
        intent.putExtra(EXTRA_SET_PASSWORD, setPassword);
        intent.putExtra("IS_QUICK", isQuick);
        intent.putExtra("PACKAGE_NAME", packageName);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, boolean setPassword, String title, int requestCode) {
        activity.startActivityForResult(newIntent(activity, setPassword, title), requestCode);
    }

    public static void changePasswordStart(Activity activity) {
        start(activity, true, activity.getString(R.string.text_change_password), LockSettingsActivity.REQUEST_SET_PASSWORD);
    }

    /**
     * The intent of a start for a result; a title that is not null heads the screen.
     */
    public static Intent newIntent(Context context, boolean setPassword, String title) {
        Intent intent = new Intent(context, LockPasswordSettingActivity.class);
        intent.putExtra(EXTRA_SET_PASSWORD, setPassword);
        intent.putExtra(EXTRA_FOR_RESULT, true);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_password_setting);
        Intent intent = getIntent();
        setPassword = intent.getBooleanExtra(EXTRA_SET_PASSWORD, false);
        forResult = intent.getBooleanExtra(EXTRA_FOR_RESULT, false);
        isQuick = intent.getBooleanExtra("IS_QUICK", false);
        packageName = intent.getStringExtra("PACKAGE_NAME");
        String title = intent.getStringExtra(EXTRA_TITLE);
        setTitle(title != null ? title : getString(R.string.lock_settings_title));
        tvPatternTip = (TextView) findViewById(R.id.tv_pattern_tip);
        lockPatternView = (LockPatternView) findViewById(R.id.lpv_pattern);
        lockPatternView.setOnPatternListener(this);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        lockPatternView.clearPattern();
        if (pattern.isEmpty()) {
            tvPatternTip.setText(R.string.text_draw_pattern);
        } else if (pattern.size() < MIN_PATTERN_SIZE) {
            tvPatternTip.setText(R.string.text_pattern_too_short);
        } else if (setPassword) {
            onNewPattern(pattern);
        } else if (PatternUtils.checkPattern(pattern)) {
            onUnlocked();
        } else {
            tvPatternTip.setText(R.string.text_pattern_wrong);
        }
    }

    private void onNewPattern(List<LockPatternView.Cell> pattern) {
        String drawn = PatternUtils.cellsToString(pattern);
        if (firstPattern == null) {
            firstPattern = drawn;
            tvPatternTip.setText(R.string.text_draw_pattern_again);
        } else if (firstPattern.equals(drawn)) {
            PatternUtils.savePattern(pattern);
            Toast.makeText(this, R.string.text_pattern_saved, Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        } else {
            firstPattern = null;
            tvPatternTip.setText(R.string.text_pattern_mismatch);
        }
    }

    private void onUnlocked() {
        if (forResult) {
            setResult(RESULT_OK);
        } else if (!MainCoreActivity.hasPasswordOpen || ActivityTracker.getInstance().getStackSize() == 1) {
            MainCoreActivity.enter(this, IntentHelper.needsUpdate(), isQuick, packageName);
        }
        MainCoreActivity.hasPasswordOpen = false;
        finish();
    }

    @Override
    public void onBackPressed() {
        if (setPassword || forResult) {
            super.onBackPressed();
            return;
        }
        ShortcutHelper.returnToHome();
        finish();
    }
}
