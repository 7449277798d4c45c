package unnamed;

import android.view.View;

import com.telmeno.domultiple.widget.dialog.AddQuickDialog;

public final class AddQuickCloseClickListener implements View.OnClickListener {
    private final AddQuickDialog dialog;

    private AddQuickCloseClickListener(AddQuickDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AddQuickDialog dialog) {
        return new AddQuickCloseClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        AddQuickDialog.onCloseClick(dialog, view);
    }
}
