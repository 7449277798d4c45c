package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TintTest {

    @Test
    public void imageTintIsAppliedAndClearedWithoutAList() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        GradientDrawable drawable = new GradientDrawable();
        view.setImageDrawable(drawable);
        AppCompatImageHelper helper = new AppCompatImageHelper(view);
        helper.setImageTintMode(PorterDuff.Mode.SRC_IN);
        assertNull(drawable.getColorFilter());
        helper.setImageTintList(ColorStateList.valueOf(Color.RED));
        assertNotNull(drawable.getColorFilter());
    }
}
