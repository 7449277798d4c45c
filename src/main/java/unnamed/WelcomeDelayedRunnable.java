package unnamed;

import com.telmeno.domultiple.components.ui.welcome.WelcomeActivity$1$1;

import java.lang.invoke.LambdaForm$Hidden;

public final class WelcomeDelayedRunnable implements Runnable {
  private final WelcomeActivity$1$1 activity;

  private WelcomeDelayedRunnable(WelcomeActivity$1$1 activity) {
    this.activity = activity;
  }

  public static Runnable create(WelcomeActivity$1$1 activity) {
    return new WelcomeDelayedRunnable(activity);
  }

  @Override
  @LambdaForm$Hidden
  public void run() {
    WelcomeActivity$1$1.postStartAnim(activity);
  }
}
