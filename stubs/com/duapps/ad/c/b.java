// Stand-in for the DU ad SDK's InMobi ad-list response: reads the server's "datas" object.
package com.duapps.ad.c;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class b {
    public List<a> f = new ArrayList<>();

    public b(String id, int sId, String type, JSONObject datas, long time) {
        JSONArray ads = datas.optJSONArray("list");
        for (int k = 0; ads != null && k < ads.length(); k++) {
            a ad = a.a(ads.optJSONObject(k));
            ad.e = time;
            f.add(ad);
        }
    }
}
