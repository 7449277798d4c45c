/*
 * Adapts a welcome screen to a click listener: each click is forwarded, with the clicked view, to
 * its onNextStartClicked method.
 */
package unnamed;

import android.view.View;

import com.telmeno.domultiple.components.ui.welcome.WelcomeActivity;


public final class WelcomeActivityClickListener implements View.OnClickListener {
  private final WelcomeActivity activity;

  private WelcomeActivityClickListener(WelcomeActivity activity) {
    this.activity = activity;
  }

  /**
   * Sole way to build one, since the constructor is private.
   */
  public static View.OnClickListener create(WelcomeActivity activity) {
    return new WelcomeActivityClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onNextStartClicked(view);
  }
}
