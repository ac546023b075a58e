/*
 * Abstract primitive element; toString returns getContent, so printing a primitive shows its raw
 * content text.
 */
package app.json;

@n4.h(with = app.json.C_2.class)
public abstract class JsonPrimitive extends JsonElement {
    public static final JsonPrimitiveCompanion Companion = new JsonPrimitiveCompanion();

    public abstract String getContent();

    @Override
    public String toString() {
        return getContent();
    }
}
