/*
 * Static helper wrapping an Executor as a kotlinx CoroutineDispatcher through ExecutorsKt.from, so
 * coroutines can run on it.
 */
package app.coroutines;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class ResultWrapper {
    /** A coroutine dispatcher that runs its work on the executor. */
    public static CoroutineDispatcher fromExecutor(Executor executor) {
        return ExecutorsKt.from(executor);
    }
}
