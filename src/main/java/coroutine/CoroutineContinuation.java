/*
 * Base continuation in which completion is the caller's continuation. Subclasses implement
 * invokeSuspend to run their body with the resumed result.
 */
package coroutine;

/** Continuation of a suspended function, resumed into invokeSuspend. */
public abstract class CoroutineContinuation implements ContinuationCallback {
    public final ContinuationCallback completion;

    public CoroutineContinuation(ContinuationCallback completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
