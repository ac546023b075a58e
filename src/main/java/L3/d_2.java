/*
 * Each frame returns the frame that called it, which forms a walkable chain.
 */
package L3;

/** A frame in the chain of suspended callers. */
public interface d_2 {
    d_2 getCallerFrame();
}
