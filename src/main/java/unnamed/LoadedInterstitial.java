package unnamed;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;
import com.duapps.ad.InterstitialAd;

import java.util.UUID;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

/** A loaded interstitial; {@link #show()} shows it. */
public class LoadedInterstitial {
    private final String sessionId = UUID.randomUUID().toString();
    private Interstitial appnextAd;
    private InterstitialAd duAd;

    public LoadedInterstitial(Context context, Interstitial interstitial, AdNode adNode) {
        appnextAd = interstitial;
    }

    public LoadedInterstitial(Context context, InterstitialAd interstitial, AdNode adNode) {
        duAd = interstitial;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void show() {
        if (appnextAd != null) {
            appnextAd.show();
        } else {
            duAd.show();
        }
    }
}
