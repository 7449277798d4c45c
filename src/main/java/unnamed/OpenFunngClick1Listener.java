package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.setting.OpenFunngActivity;

public final class OpenFunngClick1Listener implements View.OnClickListener {
  private final OpenFunngActivity activity;

  private OpenFunngClick1Listener(OpenFunngActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(OpenFunngActivity activity) {
    return new OpenFunngClick1Listener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onCloseClick(view);
  }
}
