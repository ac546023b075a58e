/*
 * Generic function interface: invoke takes one argument and returns a result.
 */
package S3;

/** A function of one argument. */
public interface l_2<P1, R> {
    R invoke(P1 p1);
}
