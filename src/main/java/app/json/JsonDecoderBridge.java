/*
 * Combines two inherited interfaces and adds accessors returning a JsonElement and s4.c.
 */
package app.json;

public interface JsonDecoderBridge extends q4.e, q4.c {
    s4.c getJsonObject();
    JsonElement getJsonElement();
}
