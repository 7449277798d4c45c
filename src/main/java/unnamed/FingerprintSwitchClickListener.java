package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.password.LockSettingsActivity;

public final class FingerprintSwitchClickListener implements View.OnClickListener {
  private final LockSettingsActivity activity;

  private FingerprintSwitchClickListener(LockSettingsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LockSettingsActivity activity) {
    return new FingerprintSwitchClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onFingerprintSwitchClick(view);
  }
}
