package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void theAppTracksEachActivityFromCreateToDestroy() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        int before = tracker.getStackSize();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        assertTrue(tracker.isActivityOnTop(Activity.class));
        assertEquals(before + 1, tracker.getStackSize());
        controller.destroy();
        assertEquals(before, tracker.getStackSize());
    }
}
