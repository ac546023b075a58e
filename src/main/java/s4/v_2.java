/*
 * A singleton serializer for the JSON null, reached through a.
 */
package s4;

/** Serializer of the JSON null. */
public final class v_2 implements n4.c {
    public static final v_2 a = new v_2();
}
