/*
 * Adapts a Facebook InterstitialAd to AdObject, forwarding each SDK callback to an
 * InterstitialListener that falls back to a shared no-op instance, so forwarding never needs a
 * null check. load starts at most one SDK request at a time, guarded by the volatile loading flag
 * that the load and error callbacks clear. registerViewForInteraction shows the interstitial
 * instead of binding a view and reports an impression only when show succeeds; clicks are reported
 * as they arrive. Content getters return null or fixed values.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Facebook interstitial ad wrapper.
 */
public class FacebookInterstitialAd implements com.facebook.ads.InterstitialAdListener,AdObject{

	private com.facebook.ads.InterstitialAd interstitialAd;
	private Context context;
	private  String placementId;
	private InterstitialListener listener;

	/**
	 * Used on construction, when setListener gets null, and after destroy.
	 */
	private final static InterstitialListener noOpListener = new InterstitialListener(){

		@Override
		public void onAdLoaded(AdObject ad) {
		}

		@Override
		public void onAdError(AdObject ad, AdErrorCode error) {
		}

		@Override
		public void onAdClicked(AdObject ad) {
		}

		@Override
		public void onImpressionLogged(AdObject ad) {
			
		}

		@Override
		public void onDisplayed(AdObject ad) {
			
		}

		@Override
		public void onDismissed(AdObject ad) {
			
		}};
	private volatile boolean loading=false;
	
	/**
	 * Zero until the first successful load; isValid measures elapsed time from here.
	 */
	private long loadTime=0;
	private int adPosition;
	private String sourceTag;
	
	public FacebookInterstitialAd(Context context,String placeId,int adPosition,String sourceTag){
		this.context=context;
		placementId=placeId;
		listener=noOpListener;
		this.adPosition=adPosition;
		interstitialAd=new com.facebook.ads.InterstitialAd(context, placeId);
		interstitialAd.setAdListener(this);
		this.sourceTag=sourceTag;
	}
	
	/**
	 * Valid only when elapsed time is strictly between 0 and the cached limit; for example a limit
	 * of 3600000 ms and a load 1000 ms ago gives true. Before any load, ttl equals the current
	 * epoch time and fails unless the limit exceeds it.
	 */
	public boolean isValid(){
		long ttl = System.currentTimeMillis() - loadTime;
		AdLog.debug("FacebookInterstitialWrapper", "isValid()...ttl : "+ttl+", FacebookCacheTime : "+AdPrefs.getFacebookCacheTime(context));
		return (ttl < AdPrefs.getFacebookCacheTime(context)) && ttl > 0;
	}
	
	/**
	 * An already loaded ad is reported at once without a new request; otherwise the flag stays set
	 * until onError or onAdLoaded clears it, so repeat calls meanwhile do nothing.
	 */
	public void load(){
		if(interstitialAd.isAdLoaded()){
			listener.onAdLoaded(this);
		}else{
			if(!loading){
				loading=true;
				try{
					interstitialAd.loadAd();
				}catch(Exception e){}
			}
		}
	}
	public void setListener(InterstitialListener listener){
		if(listener==null){
			this.listener=noOpListener;
		}else{
			this.listener=listener;
		}
	}
	
	/**
	 * Converts the SDK error code and message into AdErrorCode for the listener.
	 */
	public void onError(com.facebook.ads.Ad p, com.facebook.ads.AdError error) {
		loading=false;
		listener.onAdError(this, new AdErrorCode(error.getErrorCode(),error.getErrorMessage()));
	}

	public void onAdLoaded(com.facebook.ads.Ad ad) {
		loading=false;
		loadTime=System.currentTimeMillis();
		listener.onAdLoaded(this);
	}

	/**
	 * The listener is notified before the click is reported with this wrapper's position and
	 * source tag.
	 */
	public void onAdClicked(com.facebook.ads.Ad ad) {
		listener.onAdClicked(this);
		AdEventReporter.reportClick(context, adPosition, sourceTag);
	}

	public void onLoggingImpression(com.facebook.ads.Ad ad) {
		listener.onImpressionLogged(this);
	}

	public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
		listener.onDisplayed(this);
	}

	public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
		listener.onDismissed(this);
	}
	
	/**
	 * The listener is swapped first so SDK callbacks arriving during or after destroy reach
	 * nobody.
	 */
	public void destroy(){
		listener=noOpListener;
		interstitialAd.destroy();
	}
	
	public String getPlacementId(){
		return placementId;
	}

	/**
	 * Fixed value because the interstitial SDK gives no rating.
	 */
	public float getAdStarRating() {
		AdLog.debug("FacebookInterstitialWrapper", "FB Interstitial Ad has no rating, we get default rating.");
		return 4.555f;
	}

	public void registerViewForInteraction(View view) {
		registerViewForInteraction(view, null);
	}

	/**
	 * Does nothing unless the ad is loaded; the views passed in are ignored.
	 */
	public void registerViewForInteraction(View view, List<View> other) {
		if(interstitialAd.isAdLoaded()){
			boolean success = interstitialAd.show();
			if(success){
			   AdEventReporter.reportImpression(context, adPosition, sourceTag);
			}
			AdLog.debug("FacebookInterstitialWrapper", "FB Interstitial Ad show result : "+success);
		}
	}

	public void unregisterView() {
		
	}

	public void setProcessClickUrlCallback(ClickUrlCallback callback) {
		
	}

	public Object getOrgAdData() {
		return interstitialAd;
	}

	public Object getRealData() {
		return interstitialAd;
	}

	public String getAdBody() {
		return null;
	}

	public String getAdCallToAction() {
		return null;
	}

	public int getAdChannelType() {
		return 9;
	}

	public String getAdCoverImageUrl() {
		return null;
	}

	public String getAdIconUrl() {
		return null;
	}

	public String getAdSource() {
		return "fbis";
	}

	public String getAdTitle() {
		return null;
	}

	public String getId() {
		return null;
	}
}
