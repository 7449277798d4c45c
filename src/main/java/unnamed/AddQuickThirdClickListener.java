package unnamed;

import android.view.View;

import com.telmeno.domultiple.widget.dialog.AddQuickDialog;

public final class AddQuickThirdClickListener implements View.OnClickListener {
    private final AddQuickDialog dialog;

    private AddQuickThirdClickListener(AddQuickDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AddQuickDialog dialog) {
        return new AddQuickThirdClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        AddQuickDialog.onCancelClick(dialog, view);
    }
}
