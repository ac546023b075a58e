/*
 * Immutable carrier of a single progress value; SeekState extends it.
 */
package app.seekbar;

/**
 * The progress of a seek event.
 */
public class SeekParams {
    public final int progress;

    public SeekParams(int progress) {
        this.progress = progress;
    }
}
