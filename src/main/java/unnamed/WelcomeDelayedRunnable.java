/*
 * Adapts a welcome screen to a Runnable whose run calls its changeStartAnim method on whichever
 * thread executes it.
 */
package unnamed;

import com.telmeno.domultiple.components.ui.welcome.WelcomeActivity;


public final class WelcomeDelayedRunnable implements Runnable {
  private final WelcomeActivity activity;

  private WelcomeDelayedRunnable(WelcomeActivity activity) {
    this.activity = activity;
  }

  /**
   * Sole way to build one, since the constructor is private.
   */
  public static Runnable create(WelcomeActivity activity) {
    return new WelcomeDelayedRunnable(activity);
  }

  @Override
  public void run() {
    activity.changeStartAnim();
  }
}
