package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Base64;

import java.lang.reflect.Method;

/**
 * Network, package and reflection helpers of the DU ad code.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Checks a placement id.
     *
     * @throws IllegalArgumentException if the id is not positive.
     */
    public static void validate(int placementId) {
        if (placementId <= 0) {
            throw new IllegalArgumentException("Invalid placement id: " + placementId);
        }
    }

    /**
     * Decodes the Base64 text that the ad server sends.
     */
    public static String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * The Android id, sent as "aid".
     */
    public static String getAid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static Method findMethod(String className, String name, Class[] parameterTypes) {
        try {
            return findMethod(Class.forName(className), name, parameterTypes);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Method findMethod(Class cls, String name, Class[] parameterTypes) {
        try {
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static Object invokeMethod(Object target, Method method, Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }
}
