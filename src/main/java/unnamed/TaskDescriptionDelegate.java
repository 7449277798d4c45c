package unnamed;

import com.elrozo.virtual.client.core.VirtualCore;

/** The app's task-description hooks, handed to the engine in clone processes (ParallelApp.onVirtualProcess). */
public class TaskDescriptionDelegate implements VirtualCore.TaskDescriptionDelegate {
}
