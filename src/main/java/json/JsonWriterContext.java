/*
 * Wraps an Android JsonWriter around writer and writes each added value as a JSON string, so
 * numbers and booleans come out quoted as well; a value of 5, for example, is written as "5".
 */
package json;

import android.util.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/** Writes values as JSON to writer; values go out as their string form unless they are null. */
public final class JsonWriterContext {
    public final Writer writer;
    private final JsonWriter json;
    private final boolean ignoreNulls;

    public JsonWriterContext(Writer writer, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders, Object fallbackEncoder, boolean ignoreNulls) {
        this.writer = writer;
        this.json = new JsonWriter(writer);
        this.ignoreNulls = ignoreNulls;
    }

    /**
     * Returns this for chaining; when ignoreNulls is set, a null adds nothing to the output.
     */
    public JsonWriterContext add(Object value) throws IOException {
        if (value == null) {
            if (!ignoreNulls) {
                json.nullValue();
            }
        } else {
            json.value(value.toString());
        }
        return this;
    }

    /**
     * Pushes buffered output through to writer without closing it, so closing stays with the
     * caller.
     */
    public void finish() throws IOException {
        json.flush();
    }
}
