/*
 * Adds no fields; it gives SeekListener's onResult a distinct type.
 */
package app.seekbar;

/**
 * The seek event as SeekListener receives it.
 */
public class SeekState extends SeekParams {
    public SeekState(int progress) {
        super(progress);
    }
}
