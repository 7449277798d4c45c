package unnamed;

import android.view.View;

import com.telmeno.domultiple.widget.dialog.AddQuickDialog;

public final class AddQuickOkClickListener implements View.OnClickListener {
    private final AddQuickDialog dialog;

    private AddQuickOkClickListener(AddQuickDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AddQuickDialog dialog) {
        return new AddQuickOkClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        AddQuickDialog.onOkClick(dialog, view);
    }
}
