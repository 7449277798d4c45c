package com.google.android.gms.charger.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.google.android.gms.charger.util.window.WindowFragment;
import com.google.android.mygms.common.util.UIUtil;

import unnamed.ChargerConfig;
import unnamed.ChargerConfigInfo;
import unnamed.ChargerRules;
import unnamed.ChargerSystem;

/** The charger SDK's full-screen screens, shown over the lock screen and closed by the SDK. */
public abstract class BaseActivity extends FragmentActivity {
    protected boolean mAdLoaded;

    private boolean hideNavigation = true;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                onUserPresent();
            }
        }
    };

    protected static void start(Class<? extends BaseActivity> cls, Context context, String chance, String slotId,
                                ChargerConfig config, ChargerConfigInfo configInfo) {
        Intent intent = new Intent(context, cls);
        ChargerRules.putExtras(intent, chance, slotId, config, configInfo, null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Starts the screen again: a live instance (singleTask) gets the intent through onNewIntent. */
    protected static void relaunch(Class<? extends BaseActivity> cls, BaseActivity instance, Context context,
                                   String chance, String slotId, ChargerConfig config, ChargerConfigInfo configInfo) {
        start(cls, context, chance, slotId, config, configInfo);
    }

    protected static void relaunch(Class<? extends BaseActivity> cls, BaseActivity instance, Context context,
                                   String chance, String slotId, ChargerConfig config, ChargerConfigInfo configInfo,
                                   boolean screenOff) {
        Intent intent = new Intent(context, cls);
        ChargerRules.putExtras(intent, chance, slotId, config, configInfo, null);
        intent.putExtra("is_screen_off", screenOff);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void dismiss(BaseActivity activity) {
        if (activity != null) {
            activity.dismiss();
        }
    }

    /** The screen that hosts the fragment, in an activity or in a window view. */
    public static Activity getHost(Fragment fragment) {
        if (fragment instanceof WindowFragment && ((WindowFragment) fragment).getWindowView() != null) {
            return ((WindowFragment) fragment).getWindowView().getActivity();
        }
        return fragment != null ? fragment.getActivity() : null;
    }

    public static void dismiss(Fragment fragment) {
        Activity host = getHost(fragment);
        if (host instanceof BaseActivity) {
            ((BaseActivity) host).dismiss();
        } else if (host != null) {
            host.finish();
        }
    }

    public static boolean isAdLoaded(Fragment fragment) {
        Activity host = getHost(fragment);
        return host instanceof BaseActivity && ((BaseActivity) host).mAdLoaded;
    }

    public void setAdLoaded(boolean adLoaded) {
        mAdLoaded = adLoaded;
    }

    public void dismiss() {
        finish();
    }

    /** Whether leaving through Home keeps the screen. */
    protected boolean isBlockHome() {
        return false;
    }

    protected void onScreenOff() {
    }

    protected void onUserPresent() {
    }

    protected void hideSystemUINavigation(boolean hide) {
        hideNavigation = hide;
    }

    protected void doWakeUpOnce(boolean wakeUp) {
        if (wakeUp && !ChargerSystem.isScreenOn(this)) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "charger:wake_up").acquire(3000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        if (hideNavigation) {
            UIUtil.hideSystemUI(getWindow().getDecorView());
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        ChargerSystem.registerReceiver(this, screenReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChargerSystem.unregisterReceiver(this, screenReceiver);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (!isBlockHome()) {
            dismiss();
        }
    }

    /** Back does not close the screens; each decides itself (see NotificationPanelActivity). */
    @Override
    public void onBackPressed() {
    }
}
