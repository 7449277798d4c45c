package com.telmeno.domultiple.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.domultiple.R;

import unnamed.AddQuickIconClickListener;
import unnamed.AddQuickCloseClickListener;
import unnamed.AddQuickOkClickListener;
import unnamed.AddQuickCancelClickListener;
import unnamed.CloneModel;
import unnamed.ShortcutHelper;

/**
 * Offers a home-screen shortcut for the clone that was just opened (before Android O).
 */
public class AddQuickDialog extends Dialog {
    private CloneModel cloneModel;

    public AddQuickDialog(Activity activity) {
        super(activity, R.style.CustomDialog);
        setContentView(R.layout.dialog_add_quick);
        findViewById(R.id.iv_add_quick_icon).setOnClickListener(AddQuickIconClickListener.create(this));
        findViewById(R.id.tv_add_quick_ok).setOnClickListener(AddQuickOkClickListener.create(this));
        findViewById(R.id.tv_add_quick_cancel).setOnClickListener(AddQuickCancelClickListener.create(this));
        findViewById(R.id.iv_add_quick_close).setOnClickListener(AddQuickCloseClickListener.create(this));
    }

    public void setCloneModel(CloneModel cloneModel) {
        this.cloneModel = cloneModel;
        ((ImageView) findViewById(R.id.iv_add_quick_icon)).setImageDrawable(cloneModel.loadIcon(getContext()));
        ((TextView) findViewById(R.id.tv_add_quick_name)).setText(cloneModel.getDisplayName());
    }

    private void addShortcut() {
        ShortcutHelper.addAppShortcutWithPackage(getContext(), cloneModel, cloneModel.getPackageName());
        dismiss();
    }

    public static void onIconClick(AddQuickDialog dialog, View view) {
        dialog.addShortcut();
    }

    public static void onOkClick(AddQuickDialog dialog, View view) {
        dialog.addShortcut();
    }

    public static void onCancelClick(AddQuickDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onCloseClick(AddQuickDialog dialog, View view) {
        dialog.dismiss();
    }
}
