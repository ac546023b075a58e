/*
 * Offers two ways out: raw text for JSON structure, and writeQuoted for string values.
 */
package app.util;

/** Text output of the JSON writers. */
public interface WriterSink {
    void write(String text);

    /** Writes text as a quoted JSON string. */
    void writeQuoted(String text);
}
