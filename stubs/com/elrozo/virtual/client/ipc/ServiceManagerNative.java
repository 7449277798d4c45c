// Stand-in for the app-virtualization engine's service manager (com.elrozo.virtual, not available
// here). No engine server process runs here, so there is nothing to start and no service to hand out.
package com.elrozo.virtual.client.ipc;

import android.os.IBinder;

public class ServiceManagerNative {

    public static void ensureServerStarted() {
    }

    public static IBinder getService(String name) {
        return null;
    }
}
