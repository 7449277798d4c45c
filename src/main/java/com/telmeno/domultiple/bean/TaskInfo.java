/*
 * Serializable holder for one running task's process name, package name, size and app name. The
 * icon is looked up from the package name each time instead of being stored.
 */
package com.telmeno.domultiple.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

import unnamed.ShortcutHelper;

public class TaskInfo implements Serializable {
    private String appName;
    private String processName;
    private String packageName;
    /**
     * size stays 0 unless it is given to the constructor or setSize.
     */
    private long size = 0;
    public TaskInfo() {
    }

    /**
     * appName is left null here until setAppName is called.
     */
    public TaskInfo(String processName,long size,String packageName) {
        this.processName = processName;
        this.size = size;
        this.packageName = packageName;
    }
    public long getSize() {
        return size;
    }
    public void setSize(long size) {
        this.size = size;
    }
    public String getPackageName() {
        return packageName;
    }
    public Drawable getIcon() {
        // ShortcutHelper is called with packageName on every call, and no icon is kept as a field.
        return ShortcutHelper.getAppIcon(packageName);
    }
    public String getAppName() {
        return appName;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }
}
