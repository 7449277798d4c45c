// Stand-in for the app-virtualization engine's notification callback (com.elrozo.virtual, not
// available here). In-process binder only: no clone process runs here.
package com.elrozo.virtual.client.notification;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAppNotificationListener extends IInterface {

    void hasRedNotification(String pkg) throws RemoteException;

    abstract class Stub extends Binder implements IAppNotificationListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
