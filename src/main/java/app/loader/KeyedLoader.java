/*
 * Loader that stores a shared bounded cache and an integer kind, both fixed at construction.
 */
package app.loader;

/** Loads models through the cache of their keys; kind picks the model type. */
public final class KeyedLoader implements Loader<Object, Object> {
    public final BoundedCache cache;
    public final int kind;

    public KeyedLoader(BoundedCache cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }
}
