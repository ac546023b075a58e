/*
 * A per-class result cache in a concurrent map, so several threads can read and insert without
 * outside locking.
 */
package r4;

import java.util.concurrent.ConcurrentHashMap;

/** The results cached for one class, keyed by its type arguments. */
public final class c0_2<T> {
    public final ConcurrentHashMap<Object, Object> a = new ConcurrentHashMap<>();
}
