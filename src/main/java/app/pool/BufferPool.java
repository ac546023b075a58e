package app.pool;

/** A pool of reusable arrays. */
public interface BufferPool {
    /** An array of the type with at least size elements. */
    Object acquire(Class<?> type, int size);

    /** Returns an array to the pool. */
    void release(Object array);
}
