/*
 * Factory interface whose p method takes the container and returns the built component.
 */
package B;

/** Builds a component from the container it is registered in. */
public interface p_2 {
    Object p(V1.v_2 container);
}
