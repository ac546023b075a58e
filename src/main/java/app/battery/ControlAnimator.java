/*
 * Stores only the byte limit given at construction, which never changes.
 */
package app.battery;

/** A memory cache holding at most maxSize bytes. */
public final class ControlAnimator {
    public final int maxSize;

    public ControlAnimator(int maxSize) {
        this.maxSize = maxSize;
    }
}
