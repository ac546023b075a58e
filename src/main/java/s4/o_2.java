/*
 * A singleton serializer for any JSON element, reached through a.
 */
package s4;

/** Serializer of any JSON element. */
public final class o_2 implements n4.c {
    public static final o_2 a = new o_2();
}
