package resource;

/** Object kept in a pool for reuse. */
public final class PooledObject {
}
