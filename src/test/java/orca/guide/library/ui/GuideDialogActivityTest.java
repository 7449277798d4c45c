package orca.guide.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import orca.guide.library.R;
import unnamed.GuideData;
import unnamed.GuideRepository;

@RunWith(RobolectricTestRunner.class)
public class GuideDialogActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        GuideRepository.getInstance(app).setGuideInfo(null);
    }

    private void promote() {
        GuideData.GuideInfo info = new GuideData.GuideInfo();
        info.id = "p1";
        info.title = "Promo title";
        info.subtitle = "Promo subtitle";
        info.installText = "Install";
        info.cancelText = "Later";
        info.installUrl = "https://example.com/promo";
        GuideRepository.getInstance(app).setGuideInfo(info);
    }

    /** Starts the dialog as its caller does, and opens the activity that this starts. */
    private GuideDialogActivity start(int type, boolean dismiss) {
        GuideDialogActivity.start(app, type, dismiss);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(GuideDialogActivity.class, intent).setup().get();
    }

    private static String text(GuideDialogActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void promotionFillsTheCardAndInstallOpensItsUrlAndCloses() {
        promote();
        GuideDialogActivity activity = start(2, true);
        assertFalse(activity.isFinishing());
        assertEquals("Promo title", text(activity, R.id.guide_title));
        assertEquals("Promo subtitle", text(activity, R.id.guide_subtitle));
        assertEquals("Install", text(activity, R.id.guide_install));
        assertEquals("Later", text(activity, R.id.guide_cancle));

        activity.findViewById(R.id.guide_install).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/promo", opened.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelClosesAndABlankTapClosesOnlyWhenDismissIsSet() {
        promote();
        GuideDialogActivity kept = start(1, false);
        assertEquals(View.GONE, kept.findViewById(R.id.guide_cancle).getVisibility());
        kept.findViewById(R.id.dialog_top_blank).performClick();
        assertFalse(kept.isFinishing());

        GuideDialogActivity dismissed = start(1, true);
        dismissed.findViewById(R.id.dialog_bottom_blank).performClick();
        assertTrue(dismissed.isFinishing());

        GuideDialogActivity cancelled = start(2, false);
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.guide_cancle).getVisibility());
        cancelled.findViewById(R.id.guide_cancle).performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void withoutPromotionTheDialogClosesAtOnce() {
        assertTrue(start(2, true).isFinishing());
    }
}
