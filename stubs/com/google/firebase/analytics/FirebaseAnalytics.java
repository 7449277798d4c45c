// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which cannot
// be had here. The app only creates it; nothing is logged through it.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }
}
