/*
 * Hands out one shared serializer object read from a static field.
 */
package app.json;

public final class JsonObjectCompanion {
    public final n4.c serializer() {
        return s4.g.a_4;
    }
}
