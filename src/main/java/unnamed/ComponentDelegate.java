package unnamed;

import com.elrozo.virtual.client.core.VirtualCore;

/** The app's component hooks, handed to the engine in clone processes (ParallelApp.onVirtualProcess). */
public class ComponentDelegate implements VirtualCore.ComponentDelegate {
}
