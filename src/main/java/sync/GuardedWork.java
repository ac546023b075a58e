/*
 * A single-method unit of work that returns an Object result.
 */
package sync;

public interface GuardedWork {
    Object execute();
}
