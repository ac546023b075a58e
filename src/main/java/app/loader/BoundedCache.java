/*
 * Records only the size limit given at construction.
 */
package app.loader;

/** A cache holding at most maxSize entries. */
public final class BoundedCache {
    public final long maxSize;

    public BoundedCache(long maxSize) {
        this.maxSize = maxSize;
    }
}
