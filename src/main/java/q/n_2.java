/*
 * Combines two h keyframe animations, one per axis, into a single d_2.
 */
package q;

/** Position animated as separate x and y animations. */
public final class n_2 implements d_2 {
    public final h x;
    public final h y;

    public n_2(h x, h y) {
        this.x = x;
        this.y = y;
    }
}
