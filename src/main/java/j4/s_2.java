/*
 * A scope holding its continuation, its parent context and the first cause it was cancelled with.
 * z passes a child's failure to v, which records only the first cause.
 */
package j4;

/** A coroutine running in its own scope under the given continuation and parent context. */
public class s_2 {
    public final J3.d_2 continuation;
    public final J3.i_2 parentContext;
    /** The first cause this scope was cancelled with, or null. */
    public Throwable cancelCause;

    public s_2(J3.d_2 continuation, J3.i_2 parentContext) {
        this.continuation = continuation;
        this.parentContext = parentContext;
    }

    /** A child's failure cancels this scope. */
    public boolean z(Throwable cause) {
        return v(cause);
    }

    /** Cancels with cause; false when already cancelled. */
    public final boolean v(Throwable cause) {
        // For example, v(a) returns true, then v(b) returns false and cancelCause stays a. A null
        // cause leaves the field null, so a later call still wins.
        if (this.cancelCause != null) {
            return false;
        }
        this.cancelCause = cause;
        return true;
    }
}
