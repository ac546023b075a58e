/*
 * Abstract object reader plus a static decode that forwards to readObject with the same scope and
 * continuation.
 */
package app.json2;

import coroutine.ContinuationCallback;
import parsing.ParserContext;

/** Decodes a JSON object; decode may suspend and is re-entered through its continuation. */
public abstract class JsonDecoder {
    public abstract Object readObject(ParserContext scope, ContinuationCallback continuation);

    public static Object decode(JsonDecoder decoder, ParserContext scope, ContinuationCallback continuation) {
        return decoder.readObject(scope, continuation);
    }
}
