// Stand-in for the DU ad SDK's InMobi ad (com.duapps.ad.c.a); the DU SDK can't be had.
package com.duapps.ad.c;

import org.json.JSONException;
import org.json.JSONObject;

public class a {
    public enum a_2 { Impression, Click }

    /** How long a fetched ad stays valid. */
    static final long TTL = 60 * 60 * 1000;

    /** Kind, title and icon URL. */
    public int a_3;
    public String b;
    public String d;
    /** Placement. */
    public String c;
    /** Time the ad was fetched. */
    public long e;
    /** Status and weight. */
    public int g;
    public int h;
    /** Package, click URL and ad id. */
    public String l;
    public String r;
    public String u;
    public String description;
    public String callToAction;
    public String impressionHtml;
    public String clickHtml;
    /** Impression done, click done. */
    public boolean w;
    public boolean x;

    public boolean a() {
        return System.currentTimeMillis() - e < TTL;
    }

    public String a(a_2 operation) {
        return operation == a_2.Impression ? impressionHtml : clickHtml;
    }

    public String b() {
        return "<html><body><a href=\"" + r + "\"></a></body></html>";
    }

    public static JSONObject a(a ad) throws JSONException {
        return new JSONObject().put("channel", "inmobi").put("id", ad.u).put("type", ad.a_3)
                .put("title", ad.b).put("icon", ad.d).put("placement", ad.c).put("ts", ad.e)
                .put("status", ad.g).put("weight", ad.h).put("pkg", ad.l).put("url", ad.r)
                .put("desc", ad.description).put("cta", ad.callToAction)
                .put("impHtml", ad.impressionHtml).put("clickHtml", ad.clickHtml);
    }

    public static a a(JSONObject json) {
        a ad = new a();
        ad.u = json.optString("id");
        ad.a_3 = json.optInt("type");
        ad.b = json.optString("title");
        ad.d = json.optString("icon");
        ad.c = json.optString("placement");
        ad.e = json.optLong("ts");
        ad.g = json.optInt("status");
        ad.h = json.optInt("weight");
        ad.l = json.optString("pkg");
        ad.r = json.optString("url");
        ad.description = json.optString("desc");
        ad.callToAction = json.optString("cta");
        ad.impressionHtml = json.optString("impHtml");
        ad.clickHtml = json.optString("clickHtml");
        return ad;
    }
}
