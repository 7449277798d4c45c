// Stand-in for the DU ad SDK's ad entity; the DU SDK can't be had.
package com.duapps.ad.entity;

import android.content.Context;

import org.json.JSONObject;

public class AdEntity extends a {
    public String packageName;
    public int preParse;
    public int adType;
    /** 2 is an app. */
    public int type;
    public String title;
    public String description;
    public String callToAction;
    public int position;

    public static AdEntity fromJson(JSONObject json) {
        AdEntity ad = new AdEntity();
        ad.read(json);
        ad.packageName = ad.d;
        ad.adType = ad.m;
        ad.type = ad.x;
        ad.title = ad.y;
        ad.preParse = json.optInt("preParse");
        ad.description = json.optString("desc");
        ad.callToAction = json.optString("cta");
        return ad;
    }

    public static boolean isActive(Context context, AdEntity ad) {
        return ad.n == 1;
    }
}
