/*
 * Keeps one process-wide store of ads keyed by placement id; putAd replaces any ad already stored
 * under that id.
 */
package unnamed;

import android.util.SparseArray;

public class AdRegistry{
	private static AdRegistry instance;
	private AdRegistry(){}
	
	public static AdRegistry getInstance(){
		if(instance==null){
			synchronized(AdRegistry.class){
				if(instance==null){
					instance=new AdRegistry();
				}
			}
		}
		return instance;
	}
	
	SparseArray<AdObject> ads=new SparseArray<AdObject>();
	
	public void putAd(int placementId,AdObject ad){
		synchronized(AdRegistry.class){
			ads.put(placementId, ad);
		}
	}
	
	/**
	 * Get and remove run under one lock, so each stored ad is handed out at most once; an empty id
	 * yields null.
	 */
	public AdObject takeAd(int placementId){
		synchronized(AdRegistry.class){
			AdObject ad= ads.get(placementId);
			ads.remove(placementId);
			return ad;
		}
	}
}
