// Stand-in for the DU ad SDK's handler of the server's decoded "pe" settings; the DU SDK can't be had.
package com.duapps.ad.internal.b;

import android.content.Context;

import org.json.JSONObject;

public class d {
    public static void a(Context context, JSONObject settings) {
        android.util.Log.d("DuAd", "server settings: " + settings);
    }
}
