package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.fragment.SettingFragment;

public final class SettingFragmentClick13Listener implements View.OnClickListener {
  private final SettingFragment fragment;

  private SettingFragmentClick13Listener(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SettingFragment fragment) {
    return new SettingFragmentClick13Listener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.settingNotification();
  }
}
