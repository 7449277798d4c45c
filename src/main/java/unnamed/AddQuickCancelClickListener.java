package unnamed;

import android.view.View;

import com.telmeno.domultiple.widget.dialog.AddQuickDialog;

public final class AddQuickCancelClickListener implements View.OnClickListener {
    private final AddQuickDialog dialog;

    private AddQuickCancelClickListener(AddQuickDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AddQuickDialog dialog) {
        return new AddQuickCancelClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        AddQuickDialog.onCancelClick(dialog, view);
    }
}
