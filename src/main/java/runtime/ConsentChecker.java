/*
 * An identity function: it returns the given continuation unchanged and unwrapped.
 */
package runtime;

import execution.ResumeTarget;

public final class ConsentChecker {
    /** The continuation to resume through; no interceptor wraps these, so it is the continuation itself. */
    public static ResumeTarget intercepted(ResumeTarget continuation) {
        return continuation;
    }
}
