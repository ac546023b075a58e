/*
 * Signals a JSON parsing error, carrying only the message handed to JsonException.
 */
package app.json2;

import errors.JsonException;

public final class JsonParseException extends JsonException {
   public JsonParseException(String message) {
      super(message);
   }
}
