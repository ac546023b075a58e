/*
 * Interface that opens a FileChannel on request and may throw IOException.
 */
package app.io;

import java.io.IOException;
import java.nio.channels.FileChannel;

/** Opens a file channel. */
public interface ChannelSource {
    FileChannel openChannel() throws IOException;
}
