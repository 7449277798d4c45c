package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.setting.OpenFunngActivity;

public final class OpenFunngClick0Listener implements View.OnClickListener {
  private final OpenFunngActivity activity;

  private OpenFunngClick0Listener(OpenFunngActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(OpenFunngActivity activity) {
    return new OpenFunngClick0Listener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onOpenClick(view);
  }
}
