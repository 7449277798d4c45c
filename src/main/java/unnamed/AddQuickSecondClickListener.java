package unnamed;

import android.view.View;

import com.telmeno.domultiple.widget.dialog.AddQuickDialog;

public final class AddQuickSecondClickListener implements View.OnClickListener {
    private final AddQuickDialog dialog;

    private AddQuickSecondClickListener(AddQuickDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AddQuickDialog dialog) {
        return new AddQuickSecondClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        AddQuickDialog.onOkClick(dialog, view);
    }
}
