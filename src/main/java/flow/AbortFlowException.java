/*
 * Cancellation signal with a fixed message that carries the h4.f collector it was raised for.
 */
package flow;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient h4.f collector;

    public AbortFlowException(h4.f collector2) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector2;
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
