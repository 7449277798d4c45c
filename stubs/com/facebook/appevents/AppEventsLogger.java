// Stand-in for Facebook app events (com.facebook.appevents.AppEventsLogger), which cannot be had
// here. The app calls only the activation logging, under the name the code has (a); it is kept
// in memory and logged.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEventsLogger {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void a(Application application) {
        events.add("activate_app");
        Log.i("AppEventsLogger", "activate_app " + application.getPackageName());
    }
}
