/*
 * Extends IllegalArgumentException, so catching that type also catches these JSON errors.
 */
package errors;

/** Base of the JSON errors. */
public class JsonException extends IllegalArgumentException {
    public JsonException(String message) {
        super(message);
    }
}
