/*
 * Builds home-screen shortcuts for the boost screen and for cloned apps, plus launcher, store,
 * sharing, icon and timing helpers. Pin requests go through ShortcutManagerCompat only when the
 * launcher supports pinning, and their result comes back as a broadcast to SystemShoutCutReceiver.
 * Clone shortcut icons are drawn by createIconBitmap, which puts a badge in a corner of the app
 * icon. The timing checks compare the current time with values kept in AppPrefs, which the
 * matching setters write.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.telmeno.domultiple.ParallelApp;
import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.receiver.SystemShoutCutReceiver;
import com.telmeno.domultiple.components.ui.AppLoadingActivity;
import com.telmeno.domultiple.components.ui.apps.BoostAppActivity;
import com.telmeno.domultiple.components.ui.core.MainCoreActivity;

import java.util.HashSet;

public class ShortcutHelper {
    /**
     * Exact, case-sensitive package names checked by isMessengerPackage.
     */
    private static HashSet<String> messengerPackages = new HashSet<String>();
    static {
        messengerPackages.add("com.whatsapp");
        messengerPackages.add("com.instagram.android");
        messengerPackages.add("com.facebook.orca");
        messengerPackages.add("com.facebook.katana");
        messengerPackages.add("com.imo.android.imoim");
        messengerPackages.add("com.linecorp.LGGRTHN");
        messengerPackages.add("com.bsb.hike");
        messengerPackages.add("com.snapchat.android");
        messengerPackages.add("jp.naver.line.android");
        messengerPackages.add("net.one97.paytm");
        messengerPackages.add("com.facebook.lite");
        messengerPackages.add("com.cmcm.whatscall");
        messengerPackages.add("com.tencent.mm");
        messengerPackages.add("com.bsb.hike");
        messengerPackages.add("com.bbm");
        messengerPackages.add("com.viber.voip");
        messengerPackages.add("com.twitter.android");
        messengerPackages.add("sg.bigo.live");
        messengerPackages.add("com.UCMobile.intl");
    }
    @SuppressLint("StringFormatInvalid")
    public static void createBoostShortcut(Context context) {
        // On launchers without pin support nothing happens and no error is raised.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClass(context, BoostAppActivity.class);
            intent.putExtra("From where", "From shortcut");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ShortcutInfoCompat shortcutInfoCompat = new ShortcutInfoCompat.Builder(context, context.getString(R.string.text_create_shortcut))
                    .setIcon(IconCompat.createWithResource(context, R.drawable.icon_desk_boost))
                    .setShortLabel(ParallelApp.getInstance().getString(R.string.text_tap_boost, ResourceUtils.getString(orca.guide.library.R.string.app_name)))
                    .setIntent(intent).build();

            Intent pendingIntent = new Intent(context, SystemShoutCutReceiver.class);
            // The request code is fixed and FLAG_UPDATE_CURRENT is set, so repeated calls reuse
            // one PendingIntent.
            PendingIntent pendingIntentBroadcast = PendingIntent.getBroadcast(context, 1002, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Any exception from the pin request is swallowed, so the caller gets no sign of
            // failure.
            try {
                ShortcutManagerCompat.requestPinShortcut(context, shortcutInfoCompat, pendingIntentBroadcast.getIntentSender());
            } catch (Exception ignored) {
            }
        }
    }
    public static void addAppShortcut(Context context, CloneModel cloneModel) {
        // An empty package name is passed on to the callback broadcast.
        addAppShortcutWithPackage(context, cloneModel, "");
    }

    public static void addAppShortcutWithPackage(Context context, CloneModel cloneModel, String packageName) {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClass(context, AppLoadingActivity.class);
            intent.putExtra("app_packagename", cloneModel.getPackageName());
            intent.putExtra("From where", "From shortcut");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intent.putExtra("IS_QUICK", true);
            Drawable drawable = cloneModel.loadIcon(context);
            Bitmap createIconBitmap = createIconBitmap(context, drawable);
            // Without an icon bitmap no shortcut is requested, e.g. when the clone has no icon or
            // drawing ran out of memory.
            if (EmptyChecker.isNull(createIconBitmap)) {
                return;
            }
            // The display name is both the shortcut id and the label, so two clones with the same
            // name share one id.
            ShortcutInfoCompat shortcutInfoCompat = new ShortcutInfoCompat.Builder(context, cloneModel.getDisplayName())
                    .setIcon(IconCompat.createWithBitmap(createIconBitmap))
                    .setShortLabel(cloneModel.getDisplayName())
                    .setIntent(intent).build();

            Intent pendingIntent = new Intent(context, SystemShoutCutReceiver.class);
            pendingIntent.putExtra("PACKAGE_NAME", packageName);
            // Offsetting the request code by the clone index keeps each clone's PendingIntent and
            // its PACKAGE_NAME extra apart: index 3 gives 2003 and index 4 gives 2004.
            PendingIntent pendingIntentBroadcast = PendingIntent.getBroadcast(context, cloneModel.getIndex() + 2000, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            try {
                ShortcutManagerCompat.requestPinShortcut(context, shortcutInfoCompat, pendingIntentBroadcast.getIntentSender());
            } catch (Exception ignored) {
            }
        }
    }

    public static void removeAppShortcut(Context context, CloneModel cloneModel) {
        String displayName = cloneModel.getDisplayName();
        // Builds a launch intent for the clone's package; the uninstall broadcast carries this
        // intent and the display name.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName(context.getPackageName(), AppLoadingActivity.class.getName());
        intent.putExtra("app_packagename", cloneModel.getPackageName());
        intent.putExtra("From where", "From shortcut");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        sendUninstallShortcut(context, intent, displayName);
    }

    public static void sendUninstallShortcut(Context context, Intent intent, String name) {
        // A legacy launcher broadcast; it is always sent, and its effect depends on whether a
        // launcher handles it.
        Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        context.sendBroadcast(shortcut);
    }

    public static void openStorePage(Context context, String packageName) {
        String MARKET_PREFIX = "market://details?id=";
        String MARKET_PACKAGE = "com.android.vending";
        String MARKET_PREFIX_WEB = "https://play.google.com/store/apps/details?id=";
        // The store app is tried first. If starting it throws, for example when nothing handles
        // the market scheme, the web page opens instead, and an exception there reaches the
        // caller.
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_PREFIX + packageName));
            marketIntent.setPackage(MARKET_PACKAGE);
            context.startActivity(marketIntent);
        } catch (Exception e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_PREFIX_WEB + packageName));
            context.startActivity(webIntent);
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String tip = context.getResources().getString(orca.guide.library.R.string.app_name);
        intent.putExtra(Intent.EXTRA_SUBJECT, tip);
        // The share text is the tip resource formatted with the app name, followed by the store
        // web address for this package.
        tip = String.format(context.getResources().getString(R.string.share_with_friends_tip), tip);
        intent.putExtra(Intent.EXTRA_TEXT, tip + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // NEW_TASK lets the chooser start from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, context.getResources().getText(R.string.share_with_friends)));
    }

    public static long getInstallTime(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (Exception e) {
            DebugLog.logErrorMessage(DebugLog.stackTraceOf(e));
        }
        // A failed lookup is logged and the current time is returned, so an age computed from it
        // comes out as zero.
        return System.currentTimeMillis();
    }

    public static boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER;
        // Compares the lowercased manufacturer with a fixed name.
        if (manufacturer.toLowerCase().equals("samsung")) {
            return true;
        }
        return false;
    }

    public static boolean isMessengerPackage(String packageName) {
        return messengerPackages.contains(packageName);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        try {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Opaque drawables get the smaller RGB_565 config; anything else keeps alpha with
            // ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Draws the drawable scaled to a 50dp square and lays the badge resource, at its own pixel
     * width, over the bottom-right corner.
     */
    public static Bitmap createIconBitmap(Context context, Drawable backGroundBitmap) {
        if (backGroundBitmap == null) {
            return null;
        }
        try {
            Bitmap icon;
            int size = ResourceUtils.dpToPx(context, 50f);
            icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(icon);
            Bitmap circleRedDot = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_icon);
            int circleDotSize = circleRedDot.getWidth();
            backGroundBitmap.setBounds(0, 0, size, size);
            backGroundBitmap.draw(canvas);
            // E.g. a size of 150px and a badge width of 48 put the badge from (102, 102) to (150,
            // 150); the badge's width serves as both its source width and height.
            canvas.drawBitmap(
                    circleRedDot,
                    new Rect(0, 0, circleDotSize, circleDotSize),
                    new Rect(size - circleDotSize, size - circleDotSize, size, size),
                    null);
            // The decoded badge is only used here, so it is recycled right after drawing.
            circleRedDot.recycle();
            return icon;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return null;
    }

    public static Drawable getAppIcon(String packageName) {
        PackageManager packageManager = ParallelApp.getInstance().getPackageManager();
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the package is not installed.
        return null;
    }

    public static boolean isNewInstall(Context context) {
        // True within one day of the stored first_init_time; with no stored value the base is 0,
        // so the result is false.
        return (System.currentTimeMillis() - AppPrefs.getLong(context, "first_init_time", 0L)) <= AlarmManager.INTERVAL_DAY;
    }

    public static boolean isLoadingFullScreenDue(Context context) {
        // 600000 ms is ten minutes; with no stored time the base is 0, so the check is true.
        return (System.currentTimeMillis() - AppPrefs.getLong(context, "loading_full_screen_time", 0L)) > 600000L;
    }

    public static void setLoadingFullScreenTime(Context context, long currentTimeMillis) {
        AppPrefs.putLong(context, "loading_full_screen_time", currentTimeMillis);
    }

    public static boolean isStartFullScreenDue(Context context) {
        // The same ten-minute rule as the loading check, on its own key.
        return (System.currentTimeMillis() - AppPrefs.getLong(context, "start_full_screen_time", 0L)) > 600000L;
    }

    public static void setStartFullScreenTime(Context context, long currentTimeMillis) {
        AppPrefs.putLong(context, "start_full_screen_time", currentTimeMillis);
    }

    public static void returnToHome() {
        // Runs only when the password flag is set; NEW_TASK is needed because the activity starts
        // from the application context.
        if (MainCoreActivity.hasPasswordOpen) {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            ParallelApp.getInstance().startActivity(homeIntent);
        }
    }
}
