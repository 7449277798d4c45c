/*
 * Wraps a remote service together with a fixed callback binder and component name, and forwards
 * data requests through that service, reporting a failed remote call as false.
 */
package unnamed;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

public final class RemoteSession {
    private final Object lock = new Object();

    private final ServiceApi service;
    private final SessionBinder callback;
    private final ComponentName componentName;

    RemoteSession(ServiceApi service, final SessionBinder callback, final ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }

    public boolean requestData(final Uri uri, final Bundle args, final List<Bundle> data) {

        try {
            // Every request carries the same stored callback; a RemoteException is swallowed and
            // falls through to the false return below.
            return service.requestData(callback, uri, args, data);
        } catch (RemoteException e) { }


        return false;
    }


    /**
     * Exposes the callback's binder, the object sent with each request.
     */
    IBinder getBinder() {
        return callback.asBinder();
    }

    ComponentName getComponentName() {
        return componentName;
    }
}
