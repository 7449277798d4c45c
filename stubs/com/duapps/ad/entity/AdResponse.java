// Stand-in for the DU ad SDK's ad-list response: reads the server's "datas" object.
package com.duapps.ad.entity;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponse extends AdList {
    /** Request id. */
    public String n;
    public int totalCount;
    public int pageSize;
    public int currentPage;

    public AdResponse(String id, int sId, String type, JSONObject datas, long time) {
        n = datas.optString("rid");
        totalCount = datas.optInt("total");
        pageSize = datas.optInt("ps");
        currentPage = datas.optInt("pn");
        JSONArray ads = datas.optJSONArray("list");
        for (int k = 0; ads != null && k < ads.length(); k++) {
            list.add(AdEntity.fromJson(ads.optJSONObject(k)));
        }
    }
}
