/*
 * J3.i_2 wrapper that records a Throwable beside a delegate. Every interface method forwards
 * unchanged to the delegate, so the failure is reachable only through the field.
 */
package flow;

public final class ContextWithFailure implements J3.i_2 {
    public final Throwable failure;
    public final J3.i_2 delegate;

    public ContextWithFailure(J3.i_2 delegate, Throwable failure) {
        this.failure = failure;
        this.delegate = delegate;
    }

    @Override
    public final Object fold(Object obj, S3.p_2 operation) {
        return this.delegate.fold(obj, operation);
    }

    @Override
    public final J3.g get(J3.h key) {
        return this.delegate.get(key);
    }

    @Override
    public final J3.i_2 minusKey(J3.h key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public final J3.i_2 plus(J3.i_2 context) {
        // The delegate's result is returned as is, so the combined context no longer carries this
        // wrapper or its failure.
        return this.delegate.plus(context);
    }
}
