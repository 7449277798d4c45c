package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.password.LockSettingsActivity;

public final class LockSwitchClickListener implements View.OnClickListener {
  private final LockSettingsActivity activity;

  private LockSwitchClickListener(LockSettingsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LockSettingsActivity activity) {
    return new LockSwitchClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onLockSwitchClick(view);
  }
}
