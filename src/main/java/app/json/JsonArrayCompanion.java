/*
 * Hands out one shared serializer object read from a static field.
 */
package app.json;

public final class JsonArrayCompanion {
    public final n4.c serializer() {
        return s4.z_2.a_4;
    }
}
