package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void trackedActivityIsFoundUntilFinished() {
        // not created: the app itself tracks the activities it creates
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ActivityTracker tracker = ActivityTracker.getInstance();
        int before = tracker.getStackSize();
        tracker.push(activity);
        assertTrue(tracker.hasActivity(Activity.class));
        tracker.finishActivity(activity);
        assertEquals(before, tracker.getStackSize());
        assertTrue(activity.isFinishing());
        assertFalse(tracker.hasActivity(Activity.class));
    }
}
