package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.setting.OpenFunngActivity;

public final class FunngCloseClickListener implements View.OnClickListener {
  private final OpenFunngActivity activity;

  private FunngCloseClickListener(OpenFunngActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(OpenFunngActivity activity) {
    return new FunngCloseClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onCloseClick(view);
  }
}
