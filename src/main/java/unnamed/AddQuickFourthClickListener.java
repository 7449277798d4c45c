package unnamed;

import android.view.View;

import com.telmeno.domultiple.widget.dialog.AddQuickDialog;

public final class AddQuickFourthClickListener implements View.OnClickListener {
    private final AddQuickDialog dialog;

    private AddQuickFourthClickListener(AddQuickDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AddQuickDialog dialog) {
        return new AddQuickFourthClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        AddQuickDialog.onCloseClick(dialog, view);
    }
}
