// Stand-in for the app-virtualization engine's log helper (com.elrozo.virtual, not available here).
package com.elrozo.virtual.helper.utils;

import android.util.Log;

public class VLog {
    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }
}
