/*
 * Coroutine dispatcher backed by a TaskScheduler in a public field, which must be set before any
 * dispatch. dispatch and dispatchYield both call the scheduler's static default-argument entry
 * point. They differ only in the boolean, which is true for yields, and in the mask.
 */
package scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import java.util.concurrent.Executor;

public abstract class ExecutorDispatcher extends ExecutorCoroutineDispatcher {
    public TaskScheduler executor;

    // The trailing argument is the default-argument mask of the scheduler's dispatch method.
    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        TaskScheduler.dispatchDefault(this.executor, runnable, false, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        TaskScheduler.dispatchDefault(this.executor, runnable, true, 2);
    }

    @Override
    public final Executor getExecutor() {
        return this.executor;
    }
}
