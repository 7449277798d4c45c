package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.fragment.ToolsFragment;

import java.lang.invoke.LambdaForm$Hidden;

public final class ToolsFragmentClick0Listener implements View.OnClickListener {
  private final ToolsFragment fragment;

  private ToolsFragmentClick0Listener(ToolsFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ToolsFragment fragment) {
    return new ToolsFragmentClick0Listener(fragment);
  }

  @Override
  @LambdaForm$Hidden
  public void onClick(View view) {
    fragment._lambda$initView$0(view);
  }
}
