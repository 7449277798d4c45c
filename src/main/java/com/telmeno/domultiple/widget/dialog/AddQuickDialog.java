package com.telmeno.domultiple.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.domultiple.R;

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
        findViewById(R.id.iv_add_quick_icon).setOnClickListener(IconClickListener.create(this));
        findViewById(R.id.tv_add_quick_ok).setOnClickListener(OkClickListener.create(this));
        findViewById(R.id.tv_add_quick_cancel).setOnClickListener(CancelClickListener.create(this));
        findViewById(R.id.iv_add_quick_close).setOnClickListener(CloseClickListener.create(this));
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

    static final class IconClickListener implements View.OnClickListener {
        private final AddQuickDialog dialog;

        private IconClickListener(AddQuickDialog dialog) {
            this.dialog = dialog;
        }

        public static View.OnClickListener create(AddQuickDialog dialog) {
            return new IconClickListener(dialog);
        }

        @Override
        public void onClick(View view) {
            AddQuickDialog.onIconClick(dialog, view);
        }
    }

    static final class OkClickListener implements View.OnClickListener {
        private final AddQuickDialog dialog;

        private OkClickListener(AddQuickDialog dialog) {
            this.dialog = dialog;
        }

        public static View.OnClickListener create(AddQuickDialog dialog) {
            return new OkClickListener(dialog);
        }

        @Override
        public void onClick(View view) {
            AddQuickDialog.onOkClick(dialog, view);
        }
    }

    static final class CancelClickListener implements View.OnClickListener {
        private final AddQuickDialog dialog;

        private CancelClickListener(AddQuickDialog dialog) {
            this.dialog = dialog;
        }

        public static View.OnClickListener create(AddQuickDialog dialog) {
            return new CancelClickListener(dialog);
        }

        @Override
        public void onClick(View view) {
            AddQuickDialog.onCancelClick(dialog, view);
        }
    }

    static final class CloseClickListener implements View.OnClickListener {
        private final AddQuickDialog dialog;

        private CloseClickListener(AddQuickDialog dialog) {
            this.dialog = dialog;
        }

        public static View.OnClickListener create(AddQuickDialog dialog) {
            return new CloseClickListener(dialog);
        }

        @Override
        public void onClick(View view) {
            AddQuickDialog.onCloseClick(dialog, view);
        }
    }
}
