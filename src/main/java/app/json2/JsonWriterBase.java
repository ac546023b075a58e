/*
 * Holds the output text buffer and nesting depth that each writer instance owns; depth starts at
 * 0.
 */
package app.json2;

import buffer.TextBuffer;

public abstract class JsonWriterBase {
   public final TextBuffer buffer = new TextBuffer();
   public int depth;
}
