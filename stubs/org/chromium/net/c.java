// Stand-in for Cronet's file-channel provider interface (org.chromium.net.c).
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface c {
    FileChannel c() throws IOException;
}
