// Stand-in for the AppLovin SDK (com.applovin), which cannot be had here: a load answers no fill
// unless a test handed AppLovinSdk.nextAd in; impression postbacks are counted.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
    void onPostbackSuccess(String url);

    void onPostbackFailure(String url, int errorCode);
}
