package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.text.TextUtils;

import com.telmeno.domultiple.components.receiver.SystemShoutCutReceiver;

import java.util.List;

import orca.guide.library.R;

public class LauncherShortcutHelper {
    /**
     * 添加快捷方式(异步)
     */
    public static void addShortcutAsync(final Context context,final String title ,int iconResId, final Class<?> targetClz) {
        Runnable sRunnable = ShortcutRunnable.create(context, title, iconResId, targetClz);
        new Thread(sRunnable).start();
    }

    /**
     * 添加快捷方式
     */
    static void addShortcut(final Context context,final String title ,int iconResId, final Class targetClz){
        removeShortcut(context);
        createShortcut(context,title,iconResId,targetClz,false);
    }

    //移除快捷方式
    public static void removeShortcut(Context context){
        try {
            if (!hasShortcut(context)) {
                return;
            }
            Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
            shortcut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //获取快捷键的名称
            String title = context.getString(R.string.app_name);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
            shortcut.putExtra("duplicate", false);
            Intent targetIntent = new Intent();
            targetIntent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, targetIntent);
            context.sendBroadcast(shortcut);
        }catch(Exception e){

        }
    }
    public static void createShortcut(final Context ctx, String nameOfShortcut, int icon, Class<?> clz,boolean checkExists) {
        if (checkExists && hasShortcut(ctx)){
            return;
        }
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(ctx)) {
            Intent shortcutIntent = new Intent(Intent.ACTION_VIEW);
            shortcutIntent.setClass(ctx, clz);
            shortcutIntent.putExtra("From where", "From shortcut");
            shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            shortcutIntent.putExtra("IS_QUICK", true);
            ShortcutInfoCompat pinShortcutInfo =
                    new ShortcutInfoCompat.Builder(ctx, ctx.getString(R.string.app_name))
                            .setIcon(IconCompat.createWithResource(ctx, icon))
                            .setShortLabel(nameOfShortcut)
                            .setIntent(shortcutIntent)
                            .build();
            Intent shortcutCallbackIntent = new Intent(ctx, SystemShoutCutReceiver.class);
            PendingIntent shortcutCallbackPendingIntent =
                    PendingIntent.getBroadcast(ctx, 1001, shortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            try{
                ShortcutManagerCompat.requestPinShortcut(ctx, pinShortcutInfo,
                        shortcutCallbackPendingIntent.getIntentSender());
            }catch(Exception e){

            }
        }
    }


    public static boolean hasShortcut(Context context) {
        try {
            String AUTHORITY = findProviderAuthority(context, "com.android.launcher.permission.READ_SETTINGS");
            if (AUTHORITY == null) {
                return true;
            }
            String URI_INSTALLED_APP = "content://" + AUTHORITY + "/favorites?notify=true";
            String name = null;
            try {
                name = context.getString(R.string.app_name);
            }catch (Exception e){
                e.printStackTrace();
            }
            try (Cursor cursor = context.getContentResolver().query(Uri.parse(URI_INSTALLED_APP),
                    new String[]{"title"}, "title=?",
                    new String[]{name}, null)) {
                return cursor != null && cursor.getCount() > 0;
            }
        } catch (Exception e) {
        }
        return true;
    }
    /**
     * 查找设备上某权限对应的ContentProvider的Authority属性。
     *
     * @param permission 指定权限
     * @return 返回相应的Provider的Authority
     */
    private static String findProviderAuthority(Context context,String permission) {
        if (TextUtils.isEmpty(permission)) {
            return null;
        }

        List<PackageInfo> packInfos = context.getPackageManager()
                .getInstalledPackages(PackageManager.GET_PROVIDERS);
        if (packInfos == null) {
            return null;
        }

        for (PackageInfo info : packInfos) {
            ProviderInfo[] providers = info.providers;
            if (providers != null) {
                for (ProviderInfo provider : providers) {
                    if (permission.equals(provider.readPermission)
                            || permission.equals(provider.writePermission)) {
                        return provider.authority;
                    }
                }
            }
        }

        return null;
    }
}
