package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.password.LockSettingsActivity;

public final class LockSettingsClick0Listener implements View.OnClickListener {
  private final LockSettingsActivity activity;

  private LockSettingsClick0Listener(LockSettingsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LockSettingsActivity activity) {
    return new LockSettingsClick0Listener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onFingerprintSwitchClick(view);
  }
}
