package unnamed;

public class AdBase {
    protected int kind;
    protected String title;
    protected String iconUrl;

    public AdBase(int kind, String title, String iconUrl) {
        this.kind = kind;
        this.title = title;
        this.iconUrl = iconUrl;
    }
}
