package unnamed;

import android.app.Activity;

import java.util.Stack;

/**
 * 
 * 应用Activity堆栈管理
 *
 */

public class ActivityTracker {

	private static ActivityTracker instance;
	private static Stack<Activity> activityStack;

	// single instance
	private ActivityTracker() {
	}

	/**
	 * Get ActivityTracker instance
	 * 
	 * @return ActivityTracker
	 */
	public static ActivityTracker getInstance() {
		if (EmptyChecker.isNull(instance)) {
			synchronized (ActivityTracker.class) {
				if (EmptyChecker.isNull(instance)) {
					instance = new ActivityTracker();
					activityStack = new Stack<Activity>();
				}
			}
		}
		return instance;
	}

	/**
	 * Get the activity stack size.
	 * 
	 * @return int
	 */
	public int getStackSize() {
		if (EmptyChecker.isNotNull(activityStack)) {
			return activityStack.size();
		} else {
			return 0;
		}
	}

	/**
	 * Add activity to the stack
	 * 
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		if (EmptyChecker.isNull(activityStack)) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	/**
	 * Remove the given activity from the stack without finishing it
	 * 
	 * @param activity
	 */
	public void removeActivity(Activity activity) {
		if (EmptyChecker.isNotNull(activityStack)) {
			activityStack.remove(activity);
		}
	}

	/**
	 * The activity on top of the stack, or null
	 * 
	 * @return Activity
	 */
	public Activity currentActivity() {
		return EmptyChecker.isNull(activityStack) || activityStack.isEmpty() ? null : activityStack.lastElement();
	}

	public boolean isActivityOnTop(Class<?> className) {
		Activity top = currentActivity();
		return EmptyChecker.isNotNull(top) && top.getClass() == className;
	}

	/**
	 * Finish the given activity
	 * 
	 * @param activity
	 */
	public void finishActivity(Activity activity) {
		if (EmptyChecker.isNotNull(activity)) {
			activityStack.remove(activity);
			activity.finish();
		}
	}
	
	/**
	 * Whether an activity of the given class is on the stack
	 * 
	 * @param className
	 * @return
	 */
	public boolean isInStack(Class<?> className) {

		if (EmptyChecker.isNull(className)) {
			return false;
		}

		boolean flag = false;

		for (Activity activity : activityStack) {
			if (activity.getClass().equals(className)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

}
