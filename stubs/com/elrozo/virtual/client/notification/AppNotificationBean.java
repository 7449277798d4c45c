// Stand-in for the app-virtualization engine's notification settings of one clone
// (com.elrozo.virtual, not available here). state: 1 = enabled, 2 = red dot only, 0 = off.
package com.elrozo.virtual.client.notification;

public class AppNotificationBean {
    public final String packageName;
    public final int state;

    public AppNotificationBean(String packageName, int state) {
        this.packageName = packageName;
        this.state = state;
    }
}
