/*
 * Abstract base holding a parent context and an active flag, both fixed at construction.
 * Completing and resuming are left to subclasses, which receive the result as an untyped Object.
 */
package jobs;

import execution.ExecutionContext;

/** A coroutine started in a parent context; subclasses decide where its result goes. */
public abstract class ResumableBase {
    public final ExecutionContext parentContext;
    public final boolean active;

    public ResumableBase(ExecutionContext parentContext, boolean active) {
        this.parentContext = parentContext;
        this.active = active;
    }

    public abstract boolean isIntercepted();

    public abstract void complete(Object result);

    public abstract void resumeCompletion(Object result);
}
