/*
 * Holds only an int kind, fixed at construction, that selects the time source.
 */
package app.time;

/** Source of the time stamps a tracker records. */
public final class TimeSource {
    public final int kind;

    public TimeSource(int kind) {
        this.kind = kind;
    }
}
