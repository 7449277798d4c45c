package unnamed;

import android.content.Context;

final class ShortcutRunnable implements Runnable {
    private final Context context;
    private final String name;
    private final int iconRes;
    private final Class targetClass;

    private ShortcutRunnable(Context context, String name, int iconRes, Class targetClass) {
        super();
        this.context = context;
        this.name = name;
        this.iconRes = iconRes;
        this.targetClass = targetClass;
    }

    @Override
    public void run() {
        LauncherShortcutHelper.addShortcut(this.context, this.name, this.iconRes, this.targetClass);
    }

    public static Runnable create(Context context, String name, int iconRes, Class targetClass) {
        return new ShortcutRunnable(context, name, iconRes, targetClass);
    }
}
