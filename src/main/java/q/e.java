/*
 * Stores a keyframe list and an integer kind, both fixed at construction, as one implementation of
 * the empty d_2 interface.
 */
package q;

import java.util.List;

/** Keyframe animation of a number; kind picks its value type. */
public final class e implements d_2 {
    public final List keyframes;
    public final int kind;

    public e(List keyframes, int kind) {
        this.keyframes = keyframes;
        this.kind = kind;
    }
}
