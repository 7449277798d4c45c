/*
 * Runs submitted Runnables on one lazily created thread pool shared across the process;
 * executeTask is a static shortcut through getInstance, and the private constructor leaves no
 * other way to obtain it.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {
    private static TaskExecutor instance;

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "TooboxThread #" + counter.getAndIncrement());
        }

    };

    /**
     * Bounded at 200: threads beyond the five core ones start only once this queue is full.
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>(200);

    /**
     * With 50 threads busy and 200 tasks queued, execute throws RejectedExecutionException;
     * threads above five exit after one idle second.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 50, 1L, TimeUnit.SECONDS,
            taskQueue, threadFactory);

    /**
     * Synchronized so concurrent first calls cannot create two pools.
     */
    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    private TaskExecutor() {
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public static void executeTask(Runnable task) {
        getInstance().execute(task);
    }

}
