/*
 * Holds the source text and cursor for concrete token readers and builds parse errors from them.
 */
package app.json2;

/** Reads JSON tokens from source; position is the next index to read, -1 once input ran out. */
public abstract class JsonReaderBase {
    public final String source;
    public int position;

    public JsonReaderBase(String source) {
        this.source = source;
    }

    public abstract boolean hasValue();

    public abstract byte consumeByte();

    public abstract void expect(char expected);

    public abstract byte peekByte();

    public abstract int skipWhitespace();

    /** Throws for a missing expected character; the character read is the one before position. */
    public final void failOnUnexpected(char expected) {
        String had = this.position == -1 ? "EOF" : "'" + this.source.charAt(this.position - 1) + "'";
        // Mask 6 sets bits 2 and 4, so the offset is taken from position and no hint is appended.
        fail(this, "Expected '" + expected + "', but had " + had + " instead", 0, null, 6);
    }

    /** Throws a JsonParseException; bit 2 of mask takes the reader's position, bit 4 drops hint. */
    public static void fail(JsonReaderBase reader, String message, int position, String hint, int mask) {
        if ((mask & 2) != 0) {
            position = reader.position;
        }
        // The hint goes on a new line only when bit 4 is clear and the hint is non-null and
        // non-empty.
        String suffix = (mask & 4) != 0 || hint == null || hint.isEmpty() ? "" : "\n" + hint;
        throw new JsonParseException("Unexpected JSON token at offset " + position + ": " + message + suffix);
    }
}
