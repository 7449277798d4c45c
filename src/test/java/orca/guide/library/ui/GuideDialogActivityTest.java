package orca.guide.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import orca.guide.library.R;

@RunWith(RobolectricTestRunner.class)
public class GuideDialogActivityTest {

    private GuideDialogActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideDialogActivity.class);
        intent.putExtra("dialog_type", type);
        ActivityController<GuideDialogActivity> controller = Robolectric.buildActivity(GuideDialogActivity.class, intent);
        return controller.create().get();
    }

    @Test
    public void cardOfTypeTwoHasACancelButtonOthersHide() {
        assertEquals(View.VISIBLE, open(2).findViewById(R.id.guide_cancle).getVisibility());
        assertEquals(View.GONE, open(1).findViewById(R.id.guide_cancle).getVisibility());
    }

    @Test
    public void withoutPromotionTheDialogClosesAtOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideDialogActivity.class);
        GuideDialogActivity activity = Robolectric.buildActivity(GuideDialogActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
