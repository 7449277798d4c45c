package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.fragment.SettingFragment;

import java.lang.invoke.LambdaForm$Hidden;

public final class SettingFragmentClick8Listener implements View.OnClickListener {
  private final SettingFragment fragment;

  private SettingFragmentClick8Listener(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SettingFragment fragment) {
    return new SettingFragmentClick8Listener(fragment);
  }

  @Override
  @LambdaForm$Hidden
  public void onClick(View view) {
    fragment._lambda$initView$8(view);
  }
}
