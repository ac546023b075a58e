/*
 * Shared primitive whose content is always the text null; reuse INSTANCE, and toString also yields
 * null.
 */
package app.json;

@n4.h(with = s4.v_2.class)
public final class JsonNull extends JsonPrimitive {
    public static final JsonNull INSTANCE = new JsonNull();

    public final n4.c serializer() {
        return s4.v_2.a;
    }

    @Override
    public final String getContent() {
        return "null";
    }
}
