// Stand-in for Facebook app events (com.facebook.appevents.AppEventsLogger), which cannot be had
// here. The app calls only the activation logging, under the name the code has (a).
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
    public static final java.util.List<String> events =
            java.util.Collections.synchronizedList(new java.util.ArrayList<String>());

    public static void a(Application application) {
        events.add("activate_app");
        Log.i("AppEventsLogger", "activate_app " + application.getPackageName());
    }
}
