// Stand-in for the app-virtualization engine's notification manager interface (com.elrozo.virtual,
// not available here). In-process binder only: AppManagerService runs in the app's own process.
package com.elrozo.virtual.client.notification;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IAppNotificationManager extends IInterface {
    String DESCRIPTOR = "com.elrozo.virtual.client.notification.IAppNotificationManager";

    void setAppPackageName(String hostPkg) throws RemoteException;

    void updateApp(AppNotificationBean bean) throws RemoteException;

    void addApp(List<AppNotificationBean> beans) throws RemoteException;

    void registerListener(String hostPkg, IAppNotificationListener listener) throws RemoteException;

    void unregisterListener(String hostPkg, IAppNotificationListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IAppNotificationManager {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppNotificationManager asInterface(IBinder binder) {
            return binder == null ? null : (IAppNotificationManager) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
