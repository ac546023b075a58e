/*
 * A mutable holder for a soft reference; a is volatile, so a replacement made on one thread is
 * seen by other threads.
 */
package r4;

import java.lang.ref.SoftReference;

/** A soft reference that can be replaced; starts empty. */
public final class V<T> {
    public volatile SoftReference<T> a = new SoftReference<>(null);
}
