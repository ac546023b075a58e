/*
 * Static helper that passes a result straight to a continuation's resumeWith.
 */
package app.coroutine;

import execution.ResumeTarget;

public final class AdLoadCallback {
    /** Resumes the continuation with the result. */
    public static void resume(ResumeTarget continuation, Object result) {
        continuation.resumeWith(result);
    }
}
