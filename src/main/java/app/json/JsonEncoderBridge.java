/*
 * Combines two inherited interfaces and adds a way to write a JsonElement directly.
 */
package app.json;

public interface JsonEncoderBridge extends q4.f, q4.d_2 {
    s4.c getJsonEncoder();
    void encodeJsonElement(JsonElement value);
}
