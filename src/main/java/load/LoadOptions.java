package load;

/** Options of a load. */
public interface LoadOptions {
}
