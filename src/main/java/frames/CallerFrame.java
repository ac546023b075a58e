/*
 * Each frame links to the next caller through getCallerFrame, forming a chain.
 */
package frames;

/** A frame in the chain of suspended callers. */
public interface CallerFrame {
    CallerFrame getCallerFrame();
}
