/*
 * Requests one page of offerwall ads for a placement, drops entries whose package is already
 * installed (two separate filters), wraps the rest as OfferAd in adList and tells the listener on
 * the main thread. adList is shared by the network callback, a local-broadcast receiver that
 * prunes ads by pre-parse result, and callers of countVisibleAds and takeReadyAds, and each read
 * or change of its contents synchronizes on the list itself. The constructor registers the
 * receiver, and destroy unregisters it and drops the listener. hasMoreAds pages using the last
 * successful response.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.duapps.ad.entity.AdEntity;
import com.duapps.ad.entity.AdResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadAdsManager{
    private int placementId;
    private Context context;
    private AdsReadyCallback listener;
    private List<AdObject> adList=new ArrayList<AdObject>();
    private boolean loading;
    private boolean loaded;
    private Handler handler;
    private AdResponse lastResponse;
    private int limit;
    /**
     * Shared by every loadAds call; loading is set true on start and cleared on success or
     * failure.
     */
    AdLoadCallback<AdResponse> requestCallback=new AdLoadCallback<AdResponse>(){
    	 
   	     @Override
   	     public void onStart(){
   	    	 loading=true;
   	     }
		  
		 @Override
		 public void onSuccess(int statusCode, AdResponse data) {
			 loaded=true;
			 loading=false;
			 // A non-200 status or null body returns here with loaded set and loading cleared, but
			 // no listener callback is made and lastResponse keeps the previous page.
			 if(statusCode!=200||data==null)return;
			 lastResponse=data;
			 List<AdEntity> originAds=data.list;
			 List<AdEntity> filteredAds=filterOutInstalled(originAds);
			 filteredAds=AdStatsCache.filterInstalledAds(context, filteredAds);
			 synchronized(adList){
				 // When filtering leaves nothing, adList stays as loadAds cleared it, an empty
				 // result is reported and onAdsUnavailable is posted.
				 if(filteredAds.size()<=0){
					 AdReportSender.reportEmptyResult(context, placementId);
					 handler.post(new Runnable(){
						 public void run(){
							 if(listener!=null){
								listener.onAdsUnavailable();
							 }
						 }
					 });
					 return;
				 }
				 // Cleared again under the lock so a receiver removal or an earlier fill cannot
				 // leave stale entries mixed with this page.
				 adList.clear();
				 for(AdEntity entity:filteredAds){
					adList.add(new OfferAd(context,entity,null,"offerwall"));
				 }
			 }
			 // Posted outside the lock; the listener is read when the Runnable runs, so a destroy
			 // before then suppresses the callback.
			 handler.post(new Runnable(){
				 public void run(){
					 if(listener!=null){
						 AdLog.debug("DownloadAdsManager2", "Download ads poll data... , size:"+countVisibleAds());
						 listener.onAdsReady();
					 }
				 }
			 });
		 }
		  
		 @Override
		 public void onFail(int statusCode, String reason) {
			 loading=false;
			 handler.post(new Runnable(){
				 public void run(){
					 if(listener!=null){
						listener.onAdsUnavailable();
					 }
				 }
			 });
		 }
	};
	
	public DownloadAdsManager(int placementId,Context context,AdsReadyCallback listener){
		this(placementId, context, listener, 20);
	}
	
	public DownloadAdsManager(int placementId,Context context,AdsReadyCallback listener,int limit){
		this.placementId=placementId;
		this.context=context;
		this.listener=listener;
		this.limit=limit;
		// Bound to the main looper so listener callbacks run on the UI thread whatever thread
		// delivers the network result.
		handler=new Handler(Looper.getMainLooper());
		registerCacheResultReceiver();
	}
	
	/**
	 * Clears the current ads before requesting, so countVisibleAds and takeReadyAds see an empty
	 * list until onSuccess refills it.
	 */
	public void loadAds(int page){
		loaded=false;
		synchronized(adList){
			adList.clear();
		}
		ToolboxAdLoader.getInstance(context.getApplicationContext()).requestOfferwallAds(placementId, page, requestCallback, limit);
	}
	
	private List<AdEntity> filterOutInstalled(List<AdEntity> originAds){
		List<AdEntity> retList=new ArrayList<AdEntity>();
		for(AdEntity entity:originAds){
			if(!NetworkUtils.isPackageInstalled(context, entity.packageName)){
				retList.add(entity);
			}
		}
		return retList;
	}
	
	/**
	 * Re-checks installation at call time, so an app installed after loading is no longer counted;
	 * entries are cast to OfferAd, which is what onSuccess stores.
	 */
	public int countVisibleAds(){
		synchronized(adList){
			int count=0;
			 for(AdObject ad:adList){
				 String pn=((OfferAd)ad).getEntity().packageName;
				 if(!NetworkUtils.isPackageInstalled(context, pn)){
					 count++;
				 }
			 }
			 return count;
		}
	}
	
	public boolean isLoading(){
		return loading;
	}
	
	/**
	 * Copies every ad whose entity is non-null and saves the type-2 entities to AdListCache;
	 * adList itself is not cleared, so repeated calls return the same ads.
	 */
	public List<AdObject> takeReadyAds(){
		List<AdObject> retAds=new ArrayList<AdObject>();
		synchronized(adList){
			List<AdEntity> app_ads=new ArrayList<AdEntity>();
			for(AdObject ad:adList){
				AdEntity entity=(AdEntity)ad.getRealData();
				if(entity!=null&&entity.type==2){
					app_ads.add(entity);
				}
				if(entity!=null){
					retAds.add(ad);
				}
			}
			if(app_ads.size()>0){
				AdListCache.getInstance(context).save(app_ads);
			}
			return retAds;
		}
	}

	public void destroy(){
		listener=null;
		synchronized(adList){
			adList.clear();
		}
		unregisterCacheResultReceiver();
	}
	
	/**
	 * Returns true before any successful response. Zero or negative totalCount becomes 1 and zero
	 * pageSize becomes 1. Example: totalCount 45, pageSize 20 gives 2 pages plus 1 for the
	 * remainder, so 3; currentPage 2 gives 3 > 3 false, hence true; currentPage 3 gives false.
	 */
	public boolean hasMoreAds(){
		if(lastResponse==null)return true;
		int count =lastResponse.totalCount<=0?1:lastResponse.totalCount;
		int pageSize=lastResponse.pageSize==0?1:lastResponse.pageSize;
		int pageCount=count/pageSize;
		if(count%pageSize!=0)pageCount++;
		return !(lastResponse.currentPage+1>pageCount);
	}
	
	private BroadcastReceiver cacheResultReceiver=new BroadcastReceiver(){

		public void onReceive(Context c, Intent intent) {
			// For an entry whose id matches ad_id, result type 1 keeps it and any other value,
			// including the default 0, removes it; the iterator is used so removal is legal
			// mid-loop.
			if("action_notify_preparse_cache_result".equals(intent.getAction())){
		    	long adId=intent.getLongExtra("ad_id", -1);
		    	int resultType=intent.getIntExtra("parse_result_type", 0);
		    	synchronized(adList){
		    		if(adList!=null&&adList.size()>0){
		    			Iterator<AdObject> iter = adList.iterator();
		    			while(iter.hasNext()){
		    				AdObject ad = iter.next();
		    				if(((AdEntity)ad.getRealData()).id==adId){
		    					if(resultType==1){
		    						continue;
		    					}else{
		    						iter.remove();
		    					}
		    				}
		    			}
		    		}
		    	}
			}
		}
	};
	
	private void registerCacheResultReceiver(){
		// Registration and unregistration failures are swallowed, so construction and destroy
		// never throw from here.
		try{
			LocalBroadcastManager.getInstance(context).registerReceiver(cacheResultReceiver, new IntentFilter("action_notify_preparse_cache_result"));
		}catch(Exception e){}
	}
	
	private void unregisterCacheResultReceiver(){
		try{
			LocalBroadcastManager.getInstance(context).unregisterReceiver(cacheResultReceiver);
		}catch(Exception e){}
	}
}
