package unnamed;

import android.content.Context;

/**
 * The current promotion of the guide dialog. The app has no source of promotions, so there is
 * none, and the dialog closes at once.
 */
public class GuideRepository {
    private static GuideRepository instance;

    public static synchronized GuideRepository getInstance(Context context) {
        if (instance == null) {
            instance = new GuideRepository();
        }
        return instance;
    }

    public GuideData.GuideInfo getGuideInfo() {
        return null;
    }
}
