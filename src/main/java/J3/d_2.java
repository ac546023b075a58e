/*
 * Interface pairing a context getter with a resumeWith entry point for results.
 */
package J3;

/** A continuation: the context it runs in and the entry point for its result. */
public interface d_2 {
    i_2 getContext();

    void resumeWith(Object result);
}
