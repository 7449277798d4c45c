package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

public interface ServiceApi {
    boolean requestData(SessionBinder callback, Uri uri, Bundle args, List<Bundle> data) throws RemoteException;
}
