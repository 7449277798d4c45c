/*
 * Holds the data for one cloned app: database id, package, install path, name, ordering index,
 * clone time, and notification, locker and launch settings. CloneModelRepository reads and writes
 * it through the DAO. Nullable wrapper fields are read through getters that report null as false
 * or 0. The package-based constructors fill in the path and name from PackageManager, and both
 * stay null when the package is not installed on the device.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.telmeno.domultiple.ParallelApp;

public class CloneModel {
    private Long id;
    private String packageName;
    private String path;
    private String name;
    private String description;
    private int index;
    private long clonedTime;
    /**
     * Becomes true only in the two-argument constructor, when the package appears in the app's
     * boost whitelist.
     */
    private Boolean hasWhite = false;
    private Boolean notificationEnable = true;
    private Boolean notificationRed = true;
    /**
     * Both may be null; their getters report null as 0.
     */
    private Integer lockerState;
    private Integer launched;
    private Boolean flagged = false;
    /**
     * Kept non-null because the full constructor and the setter turn null into 0.
     */
    private int notificationCount = 0;

    private PackageInfo packageInfo;
    private Drawable icon;
    private Bitmap customIcon;


    public CloneModel() {

    }

    /**
     * Values are stored as given, so the Boolean and Integer fields may be null; only
     * notificationCount is normalised.
     */
    public CloneModel(Long id, String packageName, String path, String name, String description,
                      int index, long clonedTime,
                      Boolean notificationEnable, Integer lockerState, Integer launched, Boolean hasWhite, Boolean notificationRed, Integer notificationCount) {
        this.id = id;
        this.packageName = packageName;
        this.path = path;
        this.name = name;
        this.description = description;
        this.index = index;
        this.clonedTime = clonedTime;
        this.notificationEnable = notificationEnable;
        this.lockerState = lockerState;
        this.launched = launched;
        this.hasWhite = hasWhite;
        this.notificationRed = notificationRed;
        this.notificationCount = notificationCount == null ? 0 : notificationCount;
    }
    /**
     * hasWhite keeps its false default when the whitelist map is null.
     */
    public CloneModel(String packageName, Context context) {
        this.packageName = packageName;
        this.path = findSourceDir(context);
        this.name = labelOf(findAppLabel(context));

        if (EmptyChecker.isNotNull(ParallelApp.getInstance().cloneBoostWhiteList)) {
            this.hasWhite = ParallelApp.getInstance().cloneBoostWhiteList.containsKey(this.packageName);
        }
    }

    /**
     * Unlike the two-argument constructor, this one does not consult the whitelist, so hasWhite
     * stays false.
     */
    public CloneModel(String packageName, Context context, Boolean flagged) {
        this.packageName = packageName;
        this.path = findSourceDir(context);
        this.name = labelOf(findAppLabel(context));
        this.flagged = flagged;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * For example, "Chat" becomes "Chat+", and a null name gives "null+".
     */
    public String getDisplayName () {
        return this.name + "+";
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getClonedTime() {
        return clonedTime;
    }

    public void setClonedTime(long clonedTime) {
        this.clonedTime = clonedTime;
    }

    public Boolean getNotificationEnable() {
        return notificationEnable == null ? false : notificationEnable;
    }

    public void setNotificationEnable(Boolean notificationEnable) {
        this.notificationEnable = notificationEnable;
    }

    public Integer getLockerState() {
        return lockerState == null ? 0 : lockerState;
    }

    public void setLockerState(Integer lockerState) {
        this.lockerState = lockerState;
    }

    public Integer getLaunched() {
        return launched == null ? 0 : launched;
    }

    public void setLaunched(Integer launched) {
        this.launched = launched;
    }

    /**
     * The icon is looked up by package name only, through ShortcutHelper.
     */
    public Drawable loadIcon(Context context) {
        return ShortcutHelper.getAppIcon(packageName);
    }

    /**
     * Returns null and prints the stack trace when the package is not installed.
     */
    public String findSourceDir(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        } 
        return null;
    }

    public String findNativeLibraryDir(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfo(packageName, 0).nativeLibraryDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * The result stays null when the package is missing; labelOf then passes that null through.
     */
    public CharSequence findAppLabel(Context context) {
        PackageManager pm = context.getPackageManager();
        CharSequence l = null;
        try {
            l = pm.getApplicationLabel(
                    pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return l;
    }

    private static String labelOf(CharSequence label) {
        return label == null ? null : label.toString();
    }

    public Boolean getHasWhite() {
        return hasWhite == null? false : hasWhite;
    }

    public void setHasWhite(Boolean hasWhite) {
        this.hasWhite = hasWhite;
    }


    public Boolean getNotificationRed() {
        return notificationRed == null ? false : notificationRed;
    }

    public void setNotificationRed(Boolean notificationRed) {
        this.notificationRed = notificationRed;
    }

    public int getNotificationState() {
        // Folds two flags into one code: enabled gives 1 whatever the red flag is, otherwise red
        // gives 2, and neither gives 0. For example, enable false and red true gives 2.
        return getNotificationEnable()? 1: getNotificationRed()? 2: 0;
    }

    public Integer getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(Integer notificationCount) {
        this.notificationCount = notificationCount == null ? 0 : notificationCount;
    }

    public Boolean getFlagged() {
        // Unlike the other Boolean getters, this can return null when null was passed to the
        // constructor.
        return flagged;
    }

    @Override
    public String toString() {
        return "CloneModel{" +
                "id=" + id +
                ", packageName='" + packageName + '\'' +
                ", path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", index=" + index +
                ", clonedTime=" + clonedTime +
                ", hasWhite=" + hasWhite +
                ", notificationEnable=" + notificationEnable +
                ", notificationRed=" + notificationRed +
                ", lockerState=" + lockerState +
                ", launched=" + launched +
                ", packageInfo=" + packageInfo +
                ", icon=" + icon +
                ", customIcon=" + customIcon +
                '}';
    }
}
