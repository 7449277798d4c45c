package unnamed;

import android.view.View;

import com.telmeno.domultiple.widget.dialog.AddQuickDialog;

public final class AddQuickFirstClickListener implements View.OnClickListener {
    private final AddQuickDialog dialog;

    private AddQuickFirstClickListener(AddQuickDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AddQuickDialog dialog) {
        return new AddQuickFirstClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        AddQuickDialog.onIconClick(dialog, view);
    }
}
