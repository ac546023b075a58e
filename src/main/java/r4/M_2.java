/*
 * Wraps a KType so it can serve as a map key; equals and hashCode both delegate to the wrapped
 * type, so the two stay consistent.
 */
package r4;

import kotlin.reflect.KType;

/** A type argument as a cache key: equal when the wrapped types are equal. */
public final class M_2 {
    public final KType a;

    public M_2(KType type) {
        this.a = type;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        return other instanceof M_2 && a.equals(((M_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
