package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.fragment.SettingFragment;

public final class SettingFragmentClick11Listener implements View.OnClickListener {
  private final SettingFragment fragment;

  private SettingFragmentClick11Listener(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SettingFragment fragment) {
    return new SettingFragmentClick11Listener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.rateFiveStars();
  }
}
