// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which cannot be had
// here: each event is kept in memory and logged, so that a test can read what was reported.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** One reported event: its id, its fields (empty if none) and its value (0 if none). */
    public static class Event {
        public final String id;
        public final Map<String, String> map;
        public final int value;

        Event(String id, Map<String, String> map, int value) {
            this.id = id;
            this.map = map;
            this.value = value;
        }
    }

    public static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

    public static void onEvent(Context context, String eventId) {
        onEventValue(context, eventId, new HashMap<String, String>(), 0);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        onEventValue(context, eventId, map, 0);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        events.add(new Event(eventId, new HashMap<>(map), value));
        Log.i("MobclickAgent", eventId + " " + map + " " + value);
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }
}
