/*
 * Serves reads directly from one shared buffer, moving its position on each read; the reported
 * size is the buffer's limit.
 */
package media;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/** Media read from a byte buffer. */
public final class ByteBufferDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] bytes, int offset, int size) {
        if (position >= buffer.limit()) {
            // -1 marks the end of the data.
            return -1;
        }
        buffer.position((int) position);
        // Example: with limit 100, position 90 and size 32, ten bytes are copied and 10 is
        // returned.
        int count = Math.min(size, buffer.remaining());
        buffer.get(bytes, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
