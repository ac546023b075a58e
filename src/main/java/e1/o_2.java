/*
 * Immutable padding snapshot; the constructor order is start, end, bottom, and there is no top
 * value.
 */
package e1;

/** A view's own padding: a start, b end, c bottom. */
public final class o_2 {
    public final int a;
    public final int b;
    public final int c;

    public o_2(int start, int end, int bottom) {
        this.a = start;
        this.b = end;
        this.c = bottom;
    }
}
