/*
 * Untyped function interface: invoke takes three objects and returns an object.
 */
package S3;

/** A function of three arguments. */
public interface q_2 {
    Object invoke(Object p1, Object p2, Object p3);
}
