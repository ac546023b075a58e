/*
 * Mutable pair of a response code and a debug message.
 */
package core;

public final class ResponseStatus {
    public int responseCode;
    public String debugMessage;
}
