package unnamed;

import android.content.Context;

import com.duapps.ad.entity.AdEntity;

import java.util.Iterator;
import java.util.List;

/**
 * Records ads and keeps their cache records.
 * 
 */
public class AdStatsCache {
	static final String TAG = "xs";
	private static AdStatsCache instance = null;
	private UserAgentHolder store;
	private UserAgentHolder.RecordCallback listener = new CacheListener();
	private Context context;

	/**
	 * The application context is kept rather than the caller's, so the singleton never holds an
	 * Activity. Only the first caller's context is ever used.
	 */
	public static AdStatsCache getInstance(Context ctx) {
		synchronized (AdStatsCache.class) {
			if (instance == null) {
				instance = new AdStatsCache(ctx.getApplicationContext());
			}
		}
		return instance;
	}

	private AdStatsCache(Context ctx) {
		this.context = ctx;
		this.store = UserAgentHolder.getInstance(context);
	}

	/**
	 * Record active ads whose package is not installed.
	 * 
	 * @param infos
	 *            infos to save.
	 * @return Always true.
	 */
	public boolean saveAds(List<AdEntity> infos) {
		for (AdEntity info : infos) {
			// Ads whose package is already installed are skipped before the active check, so they
			// are never recorded.
			if (NetworkUtils.isPackageInstalled(context, info.packageName)){
				continue;
			}
			if ( AdEntity.isActive(context, info) ) {
				// The listener forwards events to AdEventReporter and persists records through
				// InstalledAppManager.
				store.record(info, info.adType, listener);
			}
		}
		return true;
	}

	/**
	 * Remove active ads whose package's status is 2 (its app is installed).
	 * 
	 * @param infos ads to filter in place.
	 * @return The same list.
	 */
	public static <T extends AdEntity> List<T> filterInstalledAds(Context ctx, List<T> infos) {
		InstalledAppManager mgr = InstalledAppManager.getInstance(ctx);
		// Removal goes through the iterator so the list can shrink mid-loop, so the list passed in
		// must support remove. Inactive ads are kept whatever their status.
		for (Iterator<T> iterator = infos.iterator(); iterator.hasNext();) {
			AdEntity info = iterator.next();
			if (!AdEntity.isActive(ctx, info)) {
				continue;
			}
			if (mgr.getStatus(info.packageName) == 2) {
				iterator.remove();
			}
		}
		return infos;
	}

	public CacheRecord getRecord(String key) {
	    InstalledAppManager mgr = InstalledAppManager.getInstance(context);
	    return mgr.getRecord(key);
	}

	class CacheListener implements UserAgentHolder.RecordCallback {

		private CacheListener() {
		}

		@Override
		public void onAdEvent(AdEntity info, int adType, int event, long cost) {
			AdEventReporter.report(context, info, adType, event, cost);
		}

		@Override
        public void saveRecord(AdEntity info, CacheRecord record) {
		    InstalledAppManager mgr = InstalledAppManager.getInstance(context);
		    mgr.saveRecord(record);
		}

		@Override
		public void onRecordRemoved(AdEntity info, CacheRecord record) {
			
		}

    } 
}
