// Stand-in for the DU ad SDK's download-ad entity (com.duapps.ad.entity.a); the DU SDK can't be had.
package com.duapps.ad.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class a {
    /** Channel; 1 is the download list. */
    public int a;
    /** Time the ad was fetched. */
    public long b;
    /** Package. */
    public String d;
    /** Click URL. */
    public String i;
    /** Ad type. */
    public int m;
    /** Status; 1 is active. */
    public int n;
    /** Weight. */
    public int A;
    /** Placement. */
    public String w;
    /** Display mode. */
    public int I;
    /** Kind, title and icon URL. */
    public int x;
    public String y;
    public String z;
    public long id;

    public static JSONObject a(a ad) throws JSONException {
        return new JSONObject().put("channel", "download").put("id", ad.id).put("type", ad.x)
                .put("title", ad.y).put("icon", ad.z).put("ts", ad.b).put("adType", ad.m)
                .put("pkg", ad.d).put("status", ad.n).put("url", ad.i).put("weight", ad.A)
                .put("placement", ad.w).put("mode", ad.I).put("ch", ad.a);
    }

    public static a a(JSONObject json) {
        a ad = new a();
        ad.read(json);
        return ad;
    }

    void read(JSONObject json) {
        id = json.optLong("id");
        x = json.optInt("type");
        y = json.optString("title");
        z = json.optString("icon");
        b = json.optLong("ts");
        m = json.optInt("adType");
        d = json.optString("pkg");
        n = json.optInt("status");
        i = json.optString("url");
        A = json.optInt("weight");
        w = json.optString("placement");
        I = json.optInt("mode");
        a = json.optInt("ch");
    }
}
