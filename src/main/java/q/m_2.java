/*
 * Stores a keyframe list, fixed at construction, as another d_2 implementation.
 */
package q;

import java.util.List;

/** Keyframe animation of a shape. */
public final class m_2 implements d_2 {
    public final List keyframes;

    public m_2(List keyframes) {
        this.keyframes = keyframes;
    }
}
