/*
 * Returns the device's advertising id, or null. It first calls the Play services client library by
 * reflection and, if that gives null or an empty string, binds the identifier service through
 * AdvertisingIdFetcher. Both paths can block, so callers must be off the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class AdvertisingIdUtil {

	/**
	 * Get Google Ad id.<b>Attention:This method can't be called in main
	 * thread.</b>
	 */
	public static String getAdvertisingId(Context context) {

		// The check runs before either lookup, so a main-thread call fails at once instead of
		// blocking while the service fallback waits for its binder.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException(
					"Cannot get advertising info on main thread.");
		}

		String id = getIdViaReflection(context);
		// TextUtils.isEmpty treats null and "" alike, so any failure in the reflection path
		// (missing class, missing method, null result) falls through to the service path.
		if (TextUtils.isEmpty(id)) {
			id = getIdViaService(context);
		}
		AdLog.d("GMS", "getAdvertisingId = " + id);
		return id;
	}

    /**
     * Each missing step returns null. isLimitAdTrackingEnabled only has to exist here, and its
     * value is never read.
     */
    private static String getIdViaReflection(Context ctx) {
        final Method advertisingIdInfoMethod = NetworkUtils.findMethod(
                "com.google.android.gms.ads.identifier.AdvertisingIdClient",
                "getAdvertisingIdInfo", new Class[] { Context.class });
        if (advertisingIdInfoMethod == null) {
            AdLog.d("GMS", "getAdvertisingIdInfo =  null");
            return null;
        }
        // The null receiver works because getAdvertisingIdInfo is invoked as a static method with
        // the Context as its only argument.
        final Object ainfo = NetworkUtils.invokeMethod(null,
                advertisingIdInfoMethod, new Object[] { ctx });
        if (ainfo == null) {
            AdLog.d("GMS", "advertisingInfo =  null");
            return null;
        }
        final Method getIdMethod = NetworkUtils.findMethod(ainfo.getClass(),
                "getId", new Class[] {});
        final Method isLimitAdTrackingEnabledMethod = NetworkUtils.findMethod(
                ainfo.getClass(), "isLimitAdTrackingEnabled",
                new Class[] {});
        if (getIdMethod == null || isLimitAdTrackingEnabledMethod == null) {
            AdLog.d("GMS",
                    "getId =  null or isLimitAdTrackingEnabled = null");
            return null;
        }
        return (String) NetworkUtils.invokeMethod(ainfo,
                getIdMethod, new Object[] {});
    }

	private static String getIdViaService(Context context) {
		try {
			// fetchAdIdInfo returns null when binding fails or the transaction throws, and the
			// catch below also maps any exception that escapes it to null.
			AdvertisingIdFetcher.AdIdInfo adInfo = AdvertisingIdFetcher.fetchAdIdInfo(context);
			return adInfo == null ? null : adInfo.getAdvertisingId();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
