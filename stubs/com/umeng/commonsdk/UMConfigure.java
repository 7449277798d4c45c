// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure), which cannot be had here:
// the events themselves are kept by the MobclickAgent stand-in.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
