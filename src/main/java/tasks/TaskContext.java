/*
 * An immutable tag whose mode is fixed at construction.
 */
package tasks;

/** Tags a task as non-blocking (mode 0) or blocking (mode 1). */
public final class TaskContext {
    public final int mode;

    public TaskContext(int mode) {
        this.mode = mode;
    }
}
