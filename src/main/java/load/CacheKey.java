package load;

/** Key of a cache entry. */
public interface CacheKey {
}
