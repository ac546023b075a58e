/*
 * Abstract base that holds one public, mutable factory field, f, of type p_2.
 */
package D1;

/** A registered component and the factory that builds it. */
public abstract class b_2 {
    public B.p_2 f;
}
