package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.setting.OpenFunngActivity;

public final class FunngOpenClickListener implements View.OnClickListener {
  private final OpenFunngActivity activity;

  private FunngOpenClickListener(OpenFunngActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(OpenFunngActivity activity) {
    return new FunngOpenClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onOpenClick(view);
  }
}
