/*
 * Adds a format query, taken from load options, to plain file encoding.
 */
package load;

/** A FileEncoder of resources; getFormat tells how they are stored. */
public interface ResourceFileEncoder extends FileEncoder {
    int getFormat(LoadOptions options);
}
