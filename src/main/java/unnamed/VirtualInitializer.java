package unnamed;

/**
 * Main-process set-up step that ParallelApp's start-up thread runs just before
 * ServiceManagerNative.ensureServerStarted(); the code implies no work beyond that place.
 */
public class VirtualInitializer {

    public static void init() {
    }
}
