/*
 * A ClassValue that gives each class its own V, created on first use and returned again on later
 * lookups.
 */
package r4;

/** One V per class, created on first lookup. */
public final class q_2<T> extends ClassValue<V<T>> {
    @Override
    protected V<T> computeValue(Class<?> type) {
        return new V<>();
    }
}
