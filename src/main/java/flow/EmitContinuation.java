/*
 * Continuation that holds the result and label used when emit on i4.j_2 is entered again.
 */
package flow;

public final class EmitContinuation extends L3.c {
    public Object result;
    public int label;
    public final i4.j_2 flow;

    public EmitContinuation(i4.j_2 collector, J3.d_2 completion) {
        super(completion);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label before emit is called again with a null value and
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
