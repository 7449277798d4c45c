/*
 * Builds the settings page on SettingCoreFragment. The layout is set in the lazy create step;
 * initView then sets the title, wires each row to an inherited action and draws the notification
 * switch in its current state. The boost menu also records an analytics event. The switch picture
 * is read from AppPrefs when the view is built and again each time the fragment is shown, so a
 * change made while it was hidden appears. Each nested listener class forwards a click to one of
 * the same inherited actions that initView's lambdas call.
 */
package com.telmeno.domultiple.components.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.apps.BoostAppActivity;
import com.telmeno.domultiple.components.ui.core.SettingCoreFragment;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppPrefs;

/**
 * 设置页
 */
public class SettingFragment extends SettingCoreFragment {
    @Override
    public void onCreateViewLazy(Bundle state) {
        super.onCreateViewLazy(state);
        // Sets the settings layout, whose ids initView looks up with findViewById.
        setContentView(R.layout.fragment_setting);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView)findViewById(R.id.tv_tip)).setText(R.string.settings);
        // Opens the boost screen, then logs the "top-boost_app" event against the application
        // instance, just as the tools page's menu does.
        findViewById(R.id.menu_more).setOnClickListener(v -> {
            BoostAppActivity.goBoostApp(getActivity());
            MobclickAgent.onEvent(ParallelApp.getInstance(),"top-boost_app" );
        });
        findViewById(R.id.tv_notification_setting).setOnClickListener(v -> goNotification());
        findViewById(R.id.tv_create_shortcut).setOnClickListener(v -> createBoostShortcut());

        findViewById(R.id.tv_boost_whitelist).setOnClickListener(v -> goWhiteList());
        ((TextView)findViewById(R.id.tv_swipe_into)).setText(getString(R.string.text_swipe_into, getString(R.string.app_name)));
        findViewById(R.id.tv_swipe_into).setOnClickListener(v -> openFunng());
        findViewById(R.id.tv_space_storage).setOnClickListener(v ->goSpaceStroage());

        findViewById(R.id.tv_task_manger).setOnClickListener(v -> goTaskManager());

        findViewById(R.id.tv_speed_mode).setOnClickListener(v -> goSpeedMode());
        findViewById(R.id.tv_faq).setOnClickListener(v -> goFaq());
        findViewById(R.id.tv_feedback).setOnClickListener(v -> goFeedback());


        findViewById(R.id.tv_share_with_friends).setOnClickListener(v -> shareFriend());
        findViewById(R.id.tv_rate_stars).setOnClickListener(v -> rateFiveStars());
        findViewById(R.id.tv_about).setOnClickListener(v -> goAbout());

        // A tap calls settingNotification. The picture set below is switch_on when
        // AppPrefs.isNotificationOn is true and switch_off when it is false.
        findViewById(R.id.iv_open_navigation).setOnClickListener(v -> settingNotification());
        findViewById(R.id.iv_open_navigation).setBackgroundResource(AppPrefs.isNotificationOn() ?
                R.drawable.switch_on : R.drawable.switch_off);
        // Both views tied to the 64-bit install entry are hidden, so that entry never shows on
        // this page.
        findViewById(R.id.vw_install_64_bit).setVisibility(View.GONE);
        findViewById(R.id.tv_install_64_bit).setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            findViewById(R.id.iv_open_navigation).setBackgroundResource(AppPrefs.isNotificationOn() ?
                    R.drawable.switch_on : R.drawable.switch_off);
        }
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Keeps the fragment it was made for and forwards each click to goNotification. The private
     * constructor means instances come only from create.
     */
    static final class NotificationSettingClickListener implements View.OnClickListener {
        private final SettingFragment fragment;

        private NotificationSettingClickListener(SettingFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(SettingFragment fragment) {
            return new NotificationSettingClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            fragment.goNotification();
        }
    }

    /**
     * Forwards each click to the fragment's createBoostShortcut, the same action as the
     * tv_create_shortcut lambda.
     */
    static final class BoostShortcutClickListener implements View.OnClickListener {
        private final SettingFragment fragment;

        private BoostShortcutClickListener(SettingFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(SettingFragment fragment) {
            return new BoostShortcutClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            fragment.createBoostShortcut();
        }
    }

    /**
     * Forwards each click to goWhiteList, matching the tv_boost_whitelist row.
     */
    static final class WhiteListClickListener implements View.OnClickListener {
        private final SettingFragment fragment;

        private WhiteListClickListener(SettingFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(SettingFragment fragment) {
            return new WhiteListClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            fragment.goWhiteList();
        }
    }

    /**
     * Forwards each click to openFunng, matching the swipe-into row.
     */
    static final class FunngClickListener implements View.OnClickListener {
        private final SettingFragment fragment;

        private FunngClickListener(SettingFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(SettingFragment fragment) {
            return new FunngClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            fragment.openFunng();
        }
    }

    /**
     * Forwards each click to goSpaceStroage, matching the space storage row.
     */
    static final class SpaceStorageClickListener implements View.OnClickListener {
        private final SettingFragment fragment;

        private SpaceStorageClickListener(SettingFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(SettingFragment fragment) {
            return new SpaceStorageClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            fragment.goSpaceStroage();
        }
    }

    /**
     * Forwards each click to goTaskManager, matching the task manager row.
     */
    static final class TaskManagerClickListener implements View.OnClickListener {
        private final SettingFragment fragment;

        private TaskManagerClickListener(SettingFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(SettingFragment fragment) {
            return new TaskManagerClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            fragment.goTaskManager();
        }
    }

    /**
     * Forwards each click to goSpeedMode, matching the speed mode row.
     */
    static final class SpeedModeClickListener implements View.OnClickListener {
        private final SettingFragment fragment;

        private SpeedModeClickListener(SettingFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(SettingFragment fragment) {
            return new SpeedModeClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            fragment.goSpeedMode();
        }
    }

    /**
     * Forwards each click to goFaq, matching the FAQ row.
     */
    static final class FaqClickListener implements View.OnClickListener {
        private final SettingFragment fragment;

        private FaqClickListener(SettingFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(SettingFragment fragment) {
            return new FaqClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            fragment.goFaq();
        }
    }

    /**
     * Forwards each click to goFeedback, matching the feedback row.
     */
    static final class FeedbackClickListener implements View.OnClickListener {
        private final SettingFragment fragment;

        private FeedbackClickListener(SettingFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(SettingFragment fragment) {
            return new FeedbackClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            fragment.goFeedback();
        }
    }

    /**
     * Forwards each click to shareFriend, matching the share row.
     */
    static final class ShareClickListener implements View.OnClickListener {
        private final SettingFragment fragment;

        private ShareClickListener(SettingFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(SettingFragment fragment) {
            return new ShareClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            fragment.shareFriend();
        }
    }

    /**
     * Forwards each click to rateFiveStars, matching the rate row.
     */
    static final class RateClickListener implements View.OnClickListener {
        private final SettingFragment fragment;

        private RateClickListener(SettingFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(SettingFragment fragment) {
            return new RateClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            fragment.rateFiveStars();
        }
    }

    /**
     * Forwards each click to goAbout, matching the about row.
     */
    static final class AboutClickListener implements View.OnClickListener {
        private final SettingFragment fragment;

        private AboutClickListener(SettingFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(SettingFragment fragment) {
            return new AboutClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            fragment.goAbout();
        }
    }

    /**
     * Forwards each click to settingNotification, the same action as tapping the switch image. It
     * does not redraw the switch picture itself.
     */
    static final class NotificationSwitchClickListener implements View.OnClickListener {
        private final SettingFragment fragment;

        private NotificationSwitchClickListener(SettingFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(SettingFragment fragment) {
            return new NotificationSwitchClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            fragment.settingNotification();
        }
    }
}
