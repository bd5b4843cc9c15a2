/*
 * Queue of tasks that run one at a time on a single-thread executor. runNext() takes the head of
 * the queue, records it as the active task and starts it.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskQueue implements BaseTask.Listener {

    public final ArrayDeque<BaseTask> queue = new ArrayDeque<BaseTask>();
    /**
     * Core and maximum pool size are both 1 with an unbounded queue, so tasks given to it never
     * run in parallel.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public BaseTask activeTask = null;

    public final void runNext() {
        BaseTask next = queue.poll();
        // Assigned even when poll() returns null on an empty queue, so activeTask becomes null
        // once the queue is drained.
        activeTask = next;
        if (next != null) {
            next.executeOnExecutor(executor);
        }
    }
}
