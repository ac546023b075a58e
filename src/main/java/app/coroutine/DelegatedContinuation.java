/*
 * Continuation that wraps a ResumeTarget and finishes by resuming it. complete wraps the result
 * and resumes the intercepted form of the target through AdLoadCallback.resume, while
 * resumeCompletion resumes the target directly. The superclass gets the context and true.
 */
package app.coroutine;

import execution.ExecutionContext;
import execution.ResumeTarget;
import frames.CallerFrame;
import runtime.ConsentChecker;
import jobs.ResultWrapper;
import jobs.ResumableBase;

public class DelegatedContinuation extends ResumableBase implements CallerFrame {
    public final ResumeTarget completion;

    /**
     * Returns true for every instance.
     */
    @Override
    public final boolean isIntercepted() {
        return true;
    }

    /**
     * Exposes the wrapped target as the caller frame only when it implements CallerFrame, else
     * null.
     */
    @Override
    public final CallerFrame getCallerFrame() {
        ResumeTarget resumeTarget = this.completion;
        return resumeTarget instanceof CallerFrame ? (CallerFrame) resumeTarget : null;
    }

    public DelegatedContinuation(ResumeTarget completion, ExecutionContext context) {
        super(context, true);
        this.completion = completion;
    }

    @Override
    public void complete(Object result) {
        ResumeTarget target = this.completion;
        AdLoadCallback.resume(ConsentChecker.intercepted(target), ResultWrapper.wrap(result));
    }

    @Override
    public void resumeCompletion(Object result) {
        this.completion.resumeWith(ResultWrapper.wrap(result));
    }
}
