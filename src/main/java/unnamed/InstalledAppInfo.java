package unnamed;

public class InstalledAppInfo {
    public String packageName;
    public int switchFlag;
    public int checkFlag;
}
