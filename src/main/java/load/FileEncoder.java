/*
 * Single-method contract that reports failure through its boolean result.
 */
package load;

import java.io.File;

/** Writes data to a file; false when it could not. */
public interface FileEncoder {
    boolean encode(Object data, File file, LoadOptions options);
}
