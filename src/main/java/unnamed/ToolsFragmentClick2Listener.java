package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.fragment.ToolsFragment;

public final class ToolsFragmentClick2Listener implements View.OnClickListener {
  private final ToolsFragment fragment;

  private ToolsFragmentClick2Listener(ToolsFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ToolsFragment fragment) {
    return new ToolsFragmentClick2Listener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.goSettingPassword();
  }
}
