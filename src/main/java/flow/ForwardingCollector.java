/*
 * Collector that hands each emitted value, with the continuation, to l on the target's d.
 */
package flow;

public final class ForwardingCollector implements h4.f {
    public final g4.t_2 target;

    public ForwardingCollector(g4.t_2 target) {
        this.target = target;
    }

    @Override
    public final Object emit(Object value, J3.d_2 cont) {
        Object result = ((g4.s_2) this.target).d.l(cont, value);
        K3.a_2 suspended = K3.a_2.COROUTINE_SUSPENDED;
        // The suspension marker is passed back so the caller suspends; any other result is
        // replaced by F3.y_2.a.
        if (result == suspended) {
            return result;
        }
        return F3.y_2.a;
    }
}
