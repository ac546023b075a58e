/*
 * Returns the static serializer of C_2, the class named in JsonPrimitive's annotation.
 */
package app.json;

public final class JsonPrimitiveCompanion {
    public final n4.c serializer() {
        return app.json.C_2.a;
    }
}
