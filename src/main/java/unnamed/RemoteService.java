package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface from the clone processes to the host (AppOpenSuccessService), in the form that
 * aidl makes of: interface RemoteService { void onOpenSuccess(String pkg, long startTime); void onOpenFail(String pkg); }
 */
public interface RemoteService extends IInterface {

    void onOpenSuccess(String packageName, long startTime) throws RemoteException;

    void onOpenFail(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements RemoteService {
        private static final String DESCRIPTOR = "unnamed.RemoteService";
        static final int TRANSACTION_onOpenSuccess = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onOpenFail = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteService) {
                return (RemoteService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onOpenSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    onOpenSuccess(data.readString(), data.readLong());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onOpenFail:
                    data.enforceInterface(DESCRIPTOR);
                    onOpenFail(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements RemoteService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onOpenSuccess(String packageName, long startTime) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(packageName);
                data.writeLong(startTime);
                call(TRANSACTION_onOpenSuccess, data);
            }

            @Override
            public void onOpenFail(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(packageName);
                call(TRANSACTION_onOpenFail, data);
            }

            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
