/*
 * Builds and shows a dialog in the custom style from the given layout, filling a title, content,
 * negative and positive buttons, and a tag image. An empty title or negative label hides that
 * view, and a tagImage of -1 hides the image. Each button reports to the listener with 1 or 2,
 * then dismisses. The window is 5/6 of the screen wide and can be cancelled by touching outside.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrozo.virtual.helper.utils.VLog;
import com.telmeno.domultiple.R;

public class UpDownDialogHelper {
    /**
     *  show down+up dialog
     * @param title If title == null ｜｜ TextUtils.isEmpty(title), the title will hide.
     * @param negativeButton If negativeButton == null ｜｜ TextUtils.isEmpty(negativeButton), the negativeButton will hide.
     * @param tagImage if tagImage == -1, the tagImage将隐藏。
     * @param content Dialog的主要信息
     * @param positiveButton Text of the positive button.
     * @param layoutId Custom Dialog
     * @param listener Called with 1 for the negative button and 2 for the positive button.
     * @return the dialog
     */
    public static Dialog show(final Context context, final String title, final String content, final String
            negativeButton, final String positiveButton, int tagImage, int layoutId, final DialogInterface.OnClickListener
            listener) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        // The layout must contain views with the ids dialog_title, dialog_content,
        // button_negative, button_positive and tag_img, because each one is used without a null
        // check.
        View rootView = LayoutInflater.from(context).inflate(layoutId, null);
        //init title，content view,cancle btn and sure button
        DialogViews views = new DialogViews();
        views.title = (TextView) rootView.findViewById(R.id.dialog_title);
        views.content = (TextView) rootView.findViewById(R.id.dialog_content);
        views.negativeButton = (TextView) rootView.findViewById(R.id.button_negative);
        views.positiveButton = (TextView) rootView.findViewById(R.id.button_positive);
        views.tagImage = (ImageView) rootView.findViewById(R.id.tag_img);

        if (negativeButton == null || TextUtils.isEmpty(negativeButton)) {
            // GONE removes the button from the layout, so it takes no space.
            views.negativeButton.setVisibility(View.GONE);
        } else {
            views.negativeButton.setText(negativeButton);
        }
        if (title == null || TextUtils.isEmpty(title)) {
            views.title.setVisibility(View.GONE);
        } else {
            views.title.setText(title);
        }
        views.content.setText(content);
        views.positiveButton.setText(positiveButton);
        // -1 marks "no image"; any other value is used as a drawable resource id.
        if (tagImage != -1) {
            views.tagImage.setImageResource(tagImage);
        } else {
            views.tagImage.setVisibility(View.GONE);
        }


        views.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // 1 and 2 are this helper's own codes, not the DialogInterface.BUTTON_
                    // constants.
                    listener.onClick(dialog, 1);
                }
                // Dismisses even when no listener was given.
                dialog.dismiss();
            }
        });
        views.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, 2);
                }
                dialog.dismiss();
            }
        });
        //设置dialog。
        dialog.setContentView(rootView);
        // Multiplies before dividing, so integer division loses less. For example, a 1080 px
        // screen gives 1080 * 5 / 6 = 900.
        int minWidth = DeviceInfo.getScreenWidth() * 5 / 6;
        // Set after setContentView so the width applies to the window that holds the inflated
        // view.
        dialog.getWindow().setLayout(minWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        try {
            // A failing show is only logged; the pulse animation still runs and the dialog is
            // still returned.
            dialog.show();
        } catch (Exception e) {
            DebugLog.logErrorMessage(VLog.getStackTraceString(e));
        }
        ViewAnimHelper.playPulse(rootView);
        return dialog;
    }

    /**
     * Holds the views found in the inflated layout while show fills them in.
     */
    static class DialogViews {
        TextView title;
        TextView content;
        TextView negativeButton;
        TextView positiveButton;
        ImageView tagImage;
    }

}
