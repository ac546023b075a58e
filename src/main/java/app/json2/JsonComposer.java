/*
 * Base writer that holds a sink: print passes text through raw, printQuoted hands it to the sink's
 * quoted form, and subclasses format unsigned numbers.
 */
package app.json2;

import app.util.WriterSink;

/** Writes JSON text to a sink; subclasses decide how numbers are printed. */
public abstract class JsonComposer {
    public final WriterSink sink;

    public JsonComposer(WriterSink sink) {
        this.sink = sink;
    }

    /**
     * Values arrive in signed Java types; subclasses decide how to print them as unsigned.
     */
    public abstract void writeUnsignedByte(byte value);

    public abstract void writeUnsignedInt(int value);

    public abstract void writeUnsignedLong(long value);

    public abstract void writeUnsignedShort(short value);

    public final void print(String text) {
        this.sink.write(text);
    }

    public final void printQuoted(String text) {
        this.sink.writeQuoted(text);
    }
}
