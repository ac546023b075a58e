/*
 * Each call returns a new builder for the caller; a null text throws, while a null suffix appends
 * "null".
 */
package text;

/** String building helpers. */
public final class StringUtils {
    /** A builder holding text followed by suffix, for more to be appended. */
    public static StringBuilder concatWith(String text, String suffix) {
        return new StringBuilder(text).append(suffix);
    }
}
