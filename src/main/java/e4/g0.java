/*
 * Walking getParent upward until it returns null reaches the top job.
 */
package e4;

/** A job; its parent is null at the top. */
public interface g0 {
    g0 getParent();
}
