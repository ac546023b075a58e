/*
 * An immutable integer corner size, in pixels.
 */
package shape;

/** A corner size of a fixed number of pixels. */
public final class FixedCornerSize {
    public final int size;

    public FixedCornerSize(int size) {
        this.size = size;
    }
}
