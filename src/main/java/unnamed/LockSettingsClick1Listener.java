package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.password.LockSettingsActivity;

public final class LockSettingsClick1Listener implements View.OnClickListener {
  private final LockSettingsActivity activity;

  private LockSettingsClick1Listener(LockSettingsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LockSettingsActivity activity) {
    return new LockSettingsClick1Listener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onLockSwitchClick(view);
  }
}
