package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.setting.FeedbackActivity;

/**
 * The rating dialog: do you like the app? Yes leads to the store page, no to the feedback screen.
 */
public class RateDialogHelper {

    public static void showRateDialog(String fromWhat, String pkgName) {
        Activity activity = ActivityTracker.getInstance().currentActivity();
        if (activity != null) {
            showRateDialog(activity, fromWhat, pkgName);
        }
    }

    public static void showRateDialog(final Activity activity, final String fromWhat, final String pkgName) {
        int msgRes = R.string.like_it;
        if ("clone".equals(fromWhat)) {
            msgRes = R.string.congratulations;
        }
        AppPrefs.recordRateTime(activity);
        // the dialog helper reports its two buttons as 1 and 2
        UpDownDialogHelper.show(activity, activity.getString(msgRes),
                activity.getString(R.string.dialog_rating_us_content, activity.getString(R.string.app_name)),
                activity.getString(R.string.not_really), activity.getString(R.string.yes), R.drawable.dialog_tag_congratulations, R.layout.dialog_up_down, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 2:
                                //loved
                                AppPrefs.setLoved(true);
                                UpDownDialogHelper.show(activity, activity.getString(R.string.dialog_love_title),
                                        activity.getString(R.string.dialog_love_content), activity.getString(R.string.remind_me_later), activity.getString(R.string.star_rating), R.drawable.dialog_tag_love, R.layout.dialog_up_down, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case 2:
                                                        AppPrefs.setRated(true);
                                                        //open store directly
                                                        ShortcutHelper.openStorePage(activity, activity.getPackageName());
                                                        StatsReporter.reportInstallEvent("love_rate", fromWhat);
                                                        break;
                                                    case 1:
                                                        StatsReporter.reportInstallEvent("love_not_rate", fromWhat);
                                                        break;
                                                }
                                            }
                                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        StatsReporter.reportInstallEvent("love_cancel_rate", fromWhat);
                                    }
                                });
                                break;
                            case 1:
                                //unloved
                                AppPrefs.setLoved(false);
                                UpDownDialogHelper.show(activity, activity.getString(R.string.feedback), activity.getString(R.string.dialog_feedback_content), activity.getString(R.string.no_thanks), activity.getString(R.string.ok), R.drawable.dialog_tag_comment, R.layout.dialog_up_down, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 2:
                                                Intent intent = new Intent(activity, FeedbackActivity.class);
                                                activity.startActivity(intent);
                                                StatsReporter.reportInstallEvent("not_love_go_fb", fromWhat);
                                                break;
                                            case 1:
                                                StatsReporter.reportInstallEvent("not_love_not_fb", fromWhat);
                                                break;
                                        }
                                    }
                                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        StatsReporter.reportInstallEvent("not_love_cancel_fb", fromWhat);
                                    }
                                });

                                break;

                        }

                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                StatsReporter.reportInstallEvent("cancel_rate", fromWhat);
            }
        });
    }
}
