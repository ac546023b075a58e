/*
 * Closes the given in-memory stream; any IOException from close is swallowed.
 */
package stream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/** Background work on an in-memory stream handed over by DeferredActionRunner kind 3. */
public final class StreamWorker {
    /** Nothing in the app hands a stream over, so the stream is only released. */
    public static void process(ByteArrayInputStream stream) {
        try {
            // Closing a ByteArrayInputStream has no effect on its data, so this call only fulfils
            // the Closeable contract.
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
