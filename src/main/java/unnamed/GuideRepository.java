package unnamed;

import android.content.Context;

/**
 * The current promotion of the guide dialog, as its caller hands it; with none, the dialog closes at once.
 */
public class GuideRepository {
    private static GuideRepository instance;
    private GuideData.GuideInfo guideInfo;

    public static synchronized GuideRepository getInstance(Context context) {
        if (instance == null) {
            instance = new GuideRepository();
        }
        return instance;
    }

    public void setGuideInfo(GuideData.GuideInfo guideInfo) {
        this.guideInfo = guideInfo;
    }

    public GuideData.GuideInfo getGuideInfo() {
        return guideInfo;
    }
}
