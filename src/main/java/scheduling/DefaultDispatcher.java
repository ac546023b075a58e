/*
 * Shared default coroutine dispatcher. The static initializer builds the single instance and gives
 * it a TaskScheduler sized from SchedulerConfig's core and maximum pool sizes, keep-alive time and
 * name. IoDispatcher also reads that scheduler, and close always throws.
 */
package scheduling;

import kotlinx.coroutines.CoroutineDispatcher;
import internal.ParallelismChecks;

public final class DefaultDispatcher extends ExecutorDispatcher {
    public static final DefaultDispatcher INSTANCE;

    static {
        int corePoolSize = SchedulerConfig.CORE_POOL_SIZE;
        int maxPoolSize = SchedulerConfig.MAX_POOL_SIZE;
        long idleWorkerKeepAliveNs = SchedulerConfig.IDLE_WORKER_KEEP_ALIVE_NS;
        String schedulerName = SchedulerConfig.SCHEDULER_NAME;
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        defaultDispatcher.executor = new TaskScheduler(corePoolSize, maxPoolSize, schedulerName, idleWorkerKeepAliveNs);
        INSTANCE = defaultDispatcher;
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int i) {
        ParallelismChecks.checkParallelism(i);
        // Requests at or above the core pool size return this dispatcher unchanged. With a core
        // size of 8, limitedParallelism(8) and limitedParallelism(16) both return this, while
        // limitedParallelism(2) goes to the superclass.
        return i >= SchedulerConfig.CORE_POOL_SIZE ? this : super.limitedParallelism(i);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
