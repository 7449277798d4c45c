package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.fragment.SettingFragment;

public final class SettingFragmentClick10Listener implements View.OnClickListener {
  private final SettingFragment fragment;

  private SettingFragmentClick10Listener(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SettingFragment fragment) {
    return new SettingFragmentClick10Listener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.shareFriend();
  }
}
