package unnamed;

public class GuideData {
    /** One promotion shown by the guide dialog. */
    public static class GuideInfo {
        public String id;
        public String installUrl;
        public String coverUrl;
        public String iconUrl;
        public String title;
        public String subtitle;
        public String installText;
        public String cancelText;
    }
}
