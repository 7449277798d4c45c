package unnamed;

import com.elrozo.virtual.client.core.VirtualCore;

/** The app's phone-info hooks, handed to the engine in clone processes (ParallelApp.onVirtualProcess). */
public class PhoneInfoDelegate implements VirtualCore.PhoneInfoDelegate {
}
