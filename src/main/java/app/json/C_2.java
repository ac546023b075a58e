/*
 * Exposes one shared instance through the static field a.
 */
package app.json;

/** Serializer of JSON primitives. */
public final class C_2 implements n4.c {
    public static final C_2 a = new C_2();
}
