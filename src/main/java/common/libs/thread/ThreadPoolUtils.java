package common.libs.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {
    /**
     * Grows as needed, because a request task waits on the image tasks that it queued here.
     */
    private static final ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * Tasks start at once on an idle or new thread; none waits in a queue.
     */
    public static void execute(Runnable runnable) {
        executorService.execute(runnable);
    }
}
