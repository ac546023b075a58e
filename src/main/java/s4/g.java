/*
 * A singleton serializer for JSON objects, reached through a_4.
 */
package s4;

/** Serializer of JSON objects. */
public final class g implements n4.c {
    public static final g a_4 = new g();
}
