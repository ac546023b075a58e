/*
 * Interface for sequential header reads: unsigned 16- and 8-bit values, byte arrays, and skips.
 */
package app.image;

import java.io.IOException;

/** Reads image header bytes. */
public interface ByteReader {
    int readUInt16() throws IOException;

    short readUInt8() throws IOException;

    int read(byte[] bytes, int length) throws IOException;

    long skip(long total) throws IOException;
}
