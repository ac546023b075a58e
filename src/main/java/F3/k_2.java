/*
 * Generic immutable wrapper that holds one value of type T in field a.
 */
package F3;

/** A result: the value, or a failure from x4.b_2.e. */
public final class k_2<T> {
    public final T a;

    public k_2(T value) {
        this.a = value;
    }
}
