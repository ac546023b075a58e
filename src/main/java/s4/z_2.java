/*
 * A singleton serializer for JSON arrays, reached through a_4.
 */
package s4;

/** Serializer of JSON arrays. */
public final class z_2 implements n4.c {
    public static final z_2 a_4 = new z_2();
}
