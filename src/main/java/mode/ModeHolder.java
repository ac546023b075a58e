/*
 * Immutable holder: mode is fixed at construction and read directly.
 */
package mode;

/** Holds the mode a media adapter is built for. */
public final class ModeHolder {
    public final int mode;

    public ModeHolder(int mode) {
        this.mode = mode;
    }
}
