// Stand-in for the DU ad SDK's ad-list response: reads the server's "datas" object.
package com.duapps.ad.entity;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponse extends AdList {
    public String id;
    public int sId;
    public String type;
    public long time;
    /** Request id. */
    public String n;
    public int totalCount;
    public int pageSize;
    public int currentPage;

    public AdResponse(String id, int sId, String type, JSONObject datas, long time) {
        this.id = id;
        this.sId = sId;
        this.type = type;
        this.time = time;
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
