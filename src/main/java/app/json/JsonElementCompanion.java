/*
 * Returns the same static serializer instance that JsonElement's annotation refers to.
 */
package app.json;

public final class JsonElementCompanion {
    public final n4.c serializer() {
        return s4.o_2.a;
    }
}
