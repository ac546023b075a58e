/*
 * Dispatcher for blocking work that owns no threads. It sends each runnable to the scheduler
 * inside DefaultDispatcher.INSTANCE, tagged with SchedulerConfig.BLOCKING_CONTEXT, so both
 * dispatchers share one pool.
 */
package scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import internal.ParallelismChecks;

public final class IoDispatcher extends CoroutineDispatcher {
    public static final scheduling.IoDispatcher INSTANCE = new scheduling.IoDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        TaskScheduler executor = ((ExecutorDispatcher) DefaultDispatcher.INSTANCE).executor;
        executor.dispatch(runnable, SchedulerConfig.BLOCKING_CONTEXT, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        TaskScheduler executor = ((ExecutorDispatcher) DefaultDispatcher.INSTANCE).executor;
        executor.dispatch(runnable, SchedulerConfig.BLOCKING_CONTEXT, true);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int i) {
        ParallelismChecks.checkParallelism(i);
        // The cap here is the maximum pool size rather than the core size DefaultDispatcher uses.
        // Requests at or above it return this dispatcher; smaller ones get a limited view from the
        // superclass.
        return i >= SchedulerConfig.MAX_POOL_SIZE ? this : super.limitedParallelism(i);
    }
}
