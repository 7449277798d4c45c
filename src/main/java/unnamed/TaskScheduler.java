package unnamed;

/** The ad code's common task start; nothing needs scheduling yet. */
public class TaskScheduler {
    public static void start() {
    }
}
