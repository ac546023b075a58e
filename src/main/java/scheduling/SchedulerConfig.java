/*
 * Constants for the shared thread pool and for the two task contexts it tags work with.
 */
package scheduling;

import java.util.concurrent.TimeUnit;

import tasks.TaskContext;

/** Sizes and names of the shared scheduler, and the contexts its tasks are tagged with. */
public final class SchedulerConfig {
    /**
     * Never fewer than 2 core threads: 2 on a single-core device, 8 on an eight-core one.
     */
    public static final int CORE_POOL_SIZE = Math.max(Runtime.getRuntime().availableProcessors(), 2);
    public static final int MAX_POOL_SIZE = 2097150;
    /**
     * 60 seconds expressed in nanoseconds, which is 60,000,000,000.
     */
    public static final long IDLE_WORKER_KEEP_ALIVE_NS = TimeUnit.SECONDS.toNanos(60);
    public static final String SCHEDULER_NAME = "DefaultDispatcher";
    /**
     * Mode 0 marks non-blocking work and mode 1 marks blocking work, matching TaskContext.
     */
    public static final TaskContext NON_BLOCKING_CONTEXT = new TaskContext(0);
    public static final TaskContext BLOCKING_CONTEXT = new TaskContext(1);
}
