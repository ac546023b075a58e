/*
 * Continuation wrapper that reports callContext as its context and passes each result on to the
 * delegate.
 */
package flow;

public final class ContinuationWithCaller implements J3.d_2, L3.d_2 {
    public final J3.d_2 delegate;
    public final J3.i_2 callContext;

    public ContinuationWithCaller(J3.d_2 delegate, J3.i_2 callContext) {
        this.delegate = delegate;
        this.callContext = callContext;
    }

    @Override
    public final L3.d_2 getCallerFrame() {
        J3.d_2 continuation = this.delegate;
        // The caller frame is the delegate only when it also implements L3.d_2; otherwise null is
        // returned.
        if (continuation instanceof L3.d_2) {
            return (L3.d_2) continuation;
        }
        return null;
    }

    @Override
    public final J3.i_2 getContext() {
        return this.callContext;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
