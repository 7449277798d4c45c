/*
 * Shows a fingerprint prompt that unlocks the app. onCreate reads the quick flag and package name
 * from the intent and starts authentication. A match either enters MainCoreActivity or just closes
 * this screen. The password text switches to the password screen with the same values, and any
 * exception while setting up authentication falls back to that screen too. onDestroy cancels the
 * pending authentication through the shared CancellationSignal.
 */
package com.telmeno.domultiple.components.ui.password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.base.BaseActivity;
import com.telmeno.domultiple.components.ui.core.MainCoreActivity;

import unnamed.ActivityTracker;
import unnamed.ShortcutHelper;
import unnamed.FingerprintCryptoProvider;
import unnamed.EmptyChecker;
import unnamed.IntentHelper;

public class FingerprintActivity extends BaseActivity {

    private FingerprintManagerCompat fingerprintManager = null;
    private FingerprintManagerCompat.AuthenticationCallback authenticationCallback = null;
    private CancellationSignal cancellationSignal = null;

    /**
     * Both values come from the launching intent and are passed unchanged to whichever screen
     * follows. packageName stays empty when the intent has no PACKAGE_NAME extra.
     */
    private boolean isQuick = false;
    private String packageName = "";

    @Override
    public boolean useCustomTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_print);
        findViewById(R.id.tv_password).setOnClickListener(v -> {
            // Passes false together with the current isQuick and packageName. Finishing removes
            // this prompt from the back stack.
            LockPasswordSettingActivity.start(FingerprintActivity.this, false, isQuick, packageName);
            finish();
        });
        initData();
    }

    private void initData() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                isQuick = intent.getBooleanExtra("IS_QUICK", false);
                if(intent.hasExtra("PACKAGE_NAME")){
                    packageName = intent.getStringExtra("PACKAGE_NAME");
                }
            }
            if (EmptyChecker.isNull(this.fingerprintManager)) {
                this.fingerprintManager = FingerprintManagerCompat.from(this);
            }
            FingerprintCryptoProvider cryptoProvider = new FingerprintCryptoProvider();
            if (EmptyChecker.isNull(this.cancellationSignal)) {
                this.cancellationSignal = new CancellationSignal();
            }
            if (EmptyChecker.isNull(this.authenticationCallback)) {
                this.authenticationCallback = new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        // Enters the main screen when the password-open flag is clear or this is
                        // the only activity on the tracker's stack. Otherwise it only finishes and
                        // reveals the screen beneath. The flag is cleared in both cases.
                        if (!MainCoreActivity.hasPasswordOpen || ActivityTracker.getInstance().getStackSize() == 1) {
                            MainCoreActivity.enter(FingerprintActivity.this, IntentHelper.needsUpdate(), isQuick, packageName);
                        }
                        MainCoreActivity.hasPasswordOpen = false;
                        finish();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                    }
                };
            }
            // Passes flags 0 and a null handler, together with the reused signal and callback.
            this.fingerprintManager.authenticate(cryptoProvider.getCryptoObject(),
                    0,
                    this.cancellationSignal,
                    this.authenticationCallback,
                    null);
        } catch (Exception e) {

            LockPasswordSettingActivity.start(FingerprintActivity.this, false, isQuick, packageName);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ShortcutHelper.returnToHome();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EmptyChecker.isNotNull(this.cancellationSignal)) {
            // Cancelling stops the sensor once the screen is gone. The fields are then cleared so
            // that nothing keeps hold of the callback, which refers to this activity.
            this.cancellationSignal.cancel();
        }


        this.cancellationSignal = null;
        this.authenticationCallback = null;
        this.fingerprintManager = null;

    }
}
