/*
 * Per-package look settings for a cloned app: a badge flag, hue, saturation, lightness and a
 * label. They are stored in a private SharedPreferences file named "app_custom_" plus the package
 * name. loadFor reads them with defaults and, when the stored label is missing or empty, builds
 * one from the installed app's label through a format string resource. save writes every field
 * back to the same file, and the private constructor means instances come only from loadFor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;

public class CloneCustomization {
    public String packageName;
    public String label;
    /**
     * True whenever a label was stored, even an empty one that later gets replaced by the
     * generated label.
     */
    public boolean hasCustomLabel;
    public boolean badgeEnabled;
    public int hue;
    public int saturation;
    public int lightness;

    private CloneCustomization() {

    }

    public static CloneCustomization loadFor(String pkg) {
        CloneCustomization cc = new CloneCustomization();
        SharedPreferences sharedPreferences = ParallelApp.getInstance().getSharedPreferences("app_custom_"+pkg, Context.MODE_PRIVATE);
        cc.badgeEnabled = sharedPreferences.getBoolean("badge", true);
        // Each color component defaults to 127 when unset; no range is enforced here.
        cc.hue = sharedPreferences.getInt("hue", 127);
        cc.saturation = sharedPreferences.getInt("sat", 127);
        cc.lightness = sharedPreferences.getInt("light", 127);
        cc.label = sharedPreferences.getString("label", null);
        cc.packageName = pkg;
        cc.hasCustomLabel = cc.label != null;
        // If the lookup fails, for example because the package is not installed, the error is
        // logged and the label stays null or empty.
        if (TextUtils.isEmpty(cc.label)) {
            try {
                PackageManager pm = ParallelApp.getInstance().getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
                cc.label = String.format(ResourceUtils.getString(R.string.clone_label_tag), pm.getApplicationLabel(ai));
            } catch (Exception e) {
                DebugLog.logError(e);
            }
        }
        return cc;
    }

    public Drawable loadIcon() {
        return ShortcutHelper.getAppIcon(packageName);
    }
    /**
     * The label written here may be the generated one, so the next loadFor reports hasCustomLabel
     * as true; a null label removes the key.
     */
    public void save() {

        SharedPreferences sharedPreferences = ParallelApp.getInstance().getSharedPreferences("app_custom_"+packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = sharedPreferences.edit();
        spEditor.putBoolean("badge", badgeEnabled);
        spEditor.putInt("hue", hue);
        spEditor.putInt("sat", saturation);
        spEditor.putInt("light", lightness);
        spEditor.putString("label", label);
        // commit writes synchronously, so the calling thread blocks until the file is stored.
        spEditor.commit();
    }
}
