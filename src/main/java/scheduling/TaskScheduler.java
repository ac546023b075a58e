/*
 * An Executor backed by one ThreadPoolExecutor. Every submitted block except a BaseTask is wrapped
 * in a Task that records its submission time and context before it is queued. Both execute and
 * dispatchDefault go through dispatch with the non-blocking context, so every block runs under
 * that context.
 */
package scheduling;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tasks.TaskContext;

/** Pool shared by the Default and IO dispatchers; each block runs as a Task stamped on submission. */
public final class TaskScheduler implements Executor {
    public final ThreadPoolExecutor pool;

    public TaskScheduler(int corePoolSize, int maxPoolSize, String schedulerName, long idleWorkerKeepAliveNs) {
        // With an unbounded LinkedBlockingQueue, work beyond the core threads waits in the queue
        // rather than starting extra threads. Every thread gets the same name, schedulerName.
        this.pool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS,
                new LinkedBlockingQueue<>(), runnable -> new Thread(runnable, schedulerName));
    }

    @Override
    public void execute(Runnable command) {
        dispatch(command, SchedulerConfig.NON_BLOCKING_CONTEXT, false);
    }

    public void dispatch(Runnable block, TaskContext context, boolean tailDispatch) {
        // A BaseTask passes through unchanged, so it is never wrapped twice. The timestamp is
        // taken at submission, not when the task runs, and tailDispatch does not affect how the
        // block runs.
        this.pool.execute(block instanceof BaseTask ? block : new Task(block, System.nanoTime(), context));
    }

    /** Bit 2 of mask means no context was given (non-blocking), bit 4 that tailDispatch is false. */
    public static void dispatchDefault(TaskScheduler scheduler, Runnable block, boolean tailDispatch, int mask) {
        // Only bit 4 of mask is read. With tailDispatch true, mask 6 gives false and mask 2 gives
        // true; bit 2 changes nothing, because the non-blocking context is always used.
        scheduler.dispatch(block, SchedulerConfig.NON_BLOCKING_CONTEXT, (mask & 4) == 0 && tailDispatch);
    }
}
