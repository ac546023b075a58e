/*
 * Shared collector that discards every value and returns F3.y_2.a at once.
 */
package flow;

public final class NopCollector implements h4.f {
    public static final NopCollector INSTANCE = new NopCollector();

    @Override
    public final Object emit(Object obj, J3.d_2 cont) {
        return F3.y_2.a;
    }
}
