/*
 * IOException thrown when input ends before the requested bytes arrive.
 */
package app.image;

import java.io.IOException;

/** The stream ended before the bytes asked for. */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
