// Stand-in for the DU ad SDK (com.duapps.ad, wrapped by the "Baidu" classes), which cannot be had
// here: a load answers no fill unless a test handed InterstitialAd.nextAd in; impressions and
// clicks are counted.
package unnamed;

public interface BaiduInterstitialListener {
    void onAdFail(int errorCode);

    void onAdReceive();
}
