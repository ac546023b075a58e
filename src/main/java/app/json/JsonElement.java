/*
 * Abstract root type; its annotation names the serializer class, and Companion exposes it.
 */
package app.json;

@n4.h(with = s4.o_2.class)
public abstract class JsonElement {
    public static final JsonElementCompanion Companion = new JsonElementCompanion();
}
