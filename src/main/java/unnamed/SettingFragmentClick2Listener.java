package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.fragment.SettingFragment;

import java.lang.invoke.LambdaForm$Hidden;

public final class SettingFragmentClick2Listener implements View.OnClickListener {
  private final SettingFragment fragment;

  private SettingFragmentClick2Listener(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SettingFragment fragment) {
    return new SettingFragmentClick2Listener(fragment);
  }

  @Override
  @LambdaForm$Hidden
  public void onClick(View view) {
    fragment._lambda$initView$2(view);
  }
}
