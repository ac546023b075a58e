/*
 * Stores a keyframe list, fixed at construction, as a d_2 implementation.
 */
package q;

import java.util.List;

/** Keyframe animation along a path. */
public final class h implements d_2 {
    public final List keyframes;

    public h(List keyframes) {
        this.keyframes = keyframes;
    }
}
