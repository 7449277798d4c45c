package unnamed;

import android.view.View;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.components.ui.apps.BoostAppActivity;
import com.telmeno.domultiple.components.ui.fragment.ToolsFragment;
import com.umeng.analytics.MobclickAgent;

public final class ToolsFragmentClick0Listener implements View.OnClickListener {
  private final ToolsFragment fragment;

  private ToolsFragmentClick0Listener(ToolsFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ToolsFragment fragment) {
    return new ToolsFragmentClick0Listener(fragment);
  }

  @Override
  public void onClick(View view) {
    BoostAppActivity.goBoostApp(fragment.getActivity());
    MobclickAgent.onEvent(ParallelApp.getInstance(), "top-boost_app");
  }
}
