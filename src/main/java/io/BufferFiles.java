/*
 * Writes a ByteBuffer to a file synchronously and forces the content to storage before returning.
 */
package io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class BufferFiles {
    /** Writes the buffer's remaining bytes to file, replacing its contents. */
    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        // Rewinding means the bytes from index 0 up to the limit are written, whatever position
        // the caller left.
        buffer.position(0);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); FileChannel channel = raf.getChannel()) {
            // Truncating first leaves no old tail when the new data is shorter.
            channel.truncate(0);
            while (buffer.hasRemaining()) {
                // A write may take fewer bytes than remain, hence the loop.
                channel.write(buffer);
            }
            channel.force(false);
        }
    }
}
