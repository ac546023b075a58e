/*
 * Single entry point through which any result arrives, typed as Object.
 */
package execution;

/** Continuation that takes a result. */
public interface ResumeTarget {
    void resumeWith(Object result);
}
