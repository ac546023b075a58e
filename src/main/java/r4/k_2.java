/*
 * Wraps a serializer so that a null result can still be stored as a value in a ConcurrentHashMap,
 * which rejects null values.
 */
package r4;

/** A cached serializer (null when the class has none). */
public final class k_2<T> {
    public final n4.c<T> a;

    public k_2(n4.c<T> serializer) {
        this.a = serializer;
    }
}
