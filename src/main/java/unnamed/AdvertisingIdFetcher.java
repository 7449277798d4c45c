package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Fetch user's google play service advertising info from serial internal apis.
 * <br>
 * <b>Notes:</b> This class must be run in the background, can't be called from
 * the applications main thread.
 */
public class AdvertisingIdFetcher {

	public static final class AdIdInfo {

		private final String advertisingId;

		private final boolean limitAdTracking;

		AdIdInfo(final String advertisingId, final boolean isLimitAdTrackingEnabled) {
			this.advertisingId = advertisingId;
			this.limitAdTracking = isLimitAdTrackingEnabled;
		}

		/**
		 * Get advertising id.
		 */
		public String getAdvertisingId() {
			return advertisingId;
		}

	}

	/**
	 * Fetch user's google play service advertising info from serial internal
	 * apis.<br>
	 * <b>Notes:</b> This class must be run in the background, can't be called
	 * from the applications main thread.
	 *
	 * @return AdIdInfo for this device.
	 * @throws IllegalStateException
	 * if this is called on the main thread.
	 */
	public static AdIdInfo fetchAdIdInfo(final Context ctx) {

		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("Cannot be called from the main thread");
		}

		final AdIdServiceConnection adIdServiceConnection = new AdIdServiceConnection();
		final Intent intent = new Intent(
				"com.google.android.gms.ads.identifier.service.START");
		intent.setPackage("com.google.android.gms");
		final boolean succ = ctx.bindService(intent, adIdServiceConnection, Context.BIND_AUTO_CREATE);
		if (!succ) {
			return null;
		}
		try {
			final AdIdServiceProxy adIdServiceProxy = new AdIdServiceProxy(
					adIdServiceConnection.takeBinder());
			return new AdIdInfo(adIdServiceProxy.getId(),
					adIdServiceProxy.checkLimitAdTracking(true));
		} catch (Exception e) {
			return null;
		} finally {
			ctx.unbindService(adIdServiceConnection);
		}
	}

	/**
	 * Rethrows the given throwable unchanged, checked or not.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * ServiceConnection to be bound to the GMS advertising id service. This
	 * class should only be instantiated (and bound to) when
	 * {@link AdvertisingIdFetcher#fetchAdIdInfo} is called. A
	 * {@link LinkedBlockingQueue} is used to store the IBinder
	 * interface of the service, from which the service can be retrieved by the
	 * AdvertisingIdFetcher class.
	 */
	static class AdIdServiceConnection implements ServiceConnection {

		/** Queue used to store service binder. */
		private final BlockingQueue<IBinder> queue = new LinkedBlockingQueue<IBinder>();

		/** Indicates whether the service has already been consumed or not. */
		boolean consumed = false;

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			try {
				queue.put(service);
			} catch (final InterruptedException e) {
				/* Nothing. */
			}
		}

		public IBinder takeBinder() {
			if (consumed) {
				throw new IllegalStateException("Binder already consumed");
			}
			consumed = true;
			try {
				return queue.take();
			} catch (final InterruptedException e) {
				throw sneakyThrow(e);
			}
		}

	}

	/**
	 * The class providing actual access to the remote advertising id service.
	 */
	static final class AdIdServiceProxy implements IInterface {

		private IBinder binder;

		public AdIdServiceProxy(final IBinder binder) {
			this.binder = binder;
		}

		@Override
		public IBinder asBinder() {
			return binder;
		}

		public String getId() {
			final Parcel data = Parcel.obtain();
			final Parcel reply = Parcel.obtain();
			String id = null;
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
				binder.transact(1, data, reply, 0);
				reply.readException();
				id = reply.readString();
			} catch (final RemoteException e) {
				throw sneakyThrow(e);
			} finally {
				reply.recycle();
				data.recycle();
			}
			return id;
		}

		public boolean checkLimitAdTracking(final boolean flag) {
			final Parcel data = Parcel.obtain();
			final Parcel reply = Parcel.obtain();
			boolean adTrackId = false;
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
				data.writeInt(flag ? 1 : 0);
				binder.transact(2, data, reply, 0);
				reply.readException();
				adTrackId = 0 != reply.readInt();
			} catch (final RemoteException e) {
				throw sneakyThrow(e);
			} finally {
				reply.recycle();
				data.recycle();
			}

			return adTrackId;
		}
	}

}
