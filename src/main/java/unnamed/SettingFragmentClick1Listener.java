package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.fragment.SettingFragment;

public final class SettingFragmentClick1Listener implements View.OnClickListener {
  private final SettingFragment fragment;

  private SettingFragmentClick1Listener(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SettingFragment fragment) {
    return new SettingFragmentClick1Listener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.goNotification();
  }
}
