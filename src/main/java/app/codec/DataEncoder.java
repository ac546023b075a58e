/*
 * Interface for writing an object to a file with options, reporting success.
 */
package app.codec;

import java.io.File;

/** Writes data to a cache file; true when it was written. */
public interface DataEncoder {
    boolean encode(Object data, File file, EncodeOptions options);
}
