/*
 * Pairs a keyframe list with an integer kind, both fixed at construction; it has the same shape as
 * e but is a separate d_2 type.
 */
package q;

import java.util.List;

/** Keyframe animation of a compound value; kind picks its value type. */
public final class i_2 implements d_2 {
    public final List keyframes;
    public final int kind;

    public i_2(List keyframes, int kind) {
        this.keyframes = keyframes;
        this.kind = kind;
    }
}
