package buffer;

/** Output buffer of a JSON writer. */
public final class TextBuffer {
}
