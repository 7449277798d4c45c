package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdCache {
    private Context appContext;
    private Map<String, LoadedAd> loadedAds = new HashMap<>();

    private static AdCache instance;
    AdCache(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static AdCache getInstance(Context context){
        if(instance == null){
            synchronized (AdCache.class){
                if(instance == null){
                    instance = new AdCache(context);
                }
            }
        }
        return instance;
    }

    public void preload(String placement, int adWidthPx, int adHeightPx) {
        if(AdManager.getInstance().hasAd(placement)){
            return;
        }
        LoadedAd ad = loadedAds.get(placement);
        if (ad == null) {
            requestAd(placement, adWidthPx, adHeightPx);
        }
    }

    private void requestAd(String placement, int adWidthPx, int adHeightPx) {
        AdRequest adRequest = new AdRequest.Builder(appContext, placement)
                .setFlag(false)
                .setExtraFlag(false)
                .setWidth(adWidthPx)
                .setHeight(adHeightPx)
                .build();
        AdManager.getInstance().loadAd(appContext, adRequest, new AdListener() {
            @Override
            public void onInterstitialAdLoaded(LoadedInterstitial ad) {
            }

            @Override
            public void onAdLoaded(LoadedAd ad) {
                if(ad != null && ad.getReason() == null) {
                    loadedAds.put(placement, ad);
                }
            }

            @Override
            public void onAdError(AdError ad) {

            }
        });
    }

}
