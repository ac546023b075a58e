/*
 * Keeps a keyframe list, passed to the superclass with a fixed 3, and builds a value on each a()
 * call. The class it builds, and the mode passed with the list, depend on variant. Variants 0 to 5
 * map to fixed constructors, and any other number, negatives included, falls back to q.e with mode
 * 2.
 */
package app.lottie.animatable;

import java.util.List;

import q.i_2;
import q.m_2;

public final class KeyframeListFactory extends I.a_2 {
    public final int variant;

    public KeyframeListFactory(List keyframes, int variant) {
        super(keyframes, 3);
        this.variant = variant;
    }

    @Override
    public final q.d_2 a() {
        // Example: variant 3 builds i_2 with mode 1, and variant 9 reaches default, giving q.e
        // with mode 2.
        switch (variant) {
            case 0:
                return new q.e((List) this.b, 0);
            case 1:
                return new i_2((List) this.b, 0);
            case 2:
                return new q.e((List) this.b, 1);
            case 3:
                return new i_2((List) this.b, 1);
            case 4:
                return new i_2((List) this.b, 2);
            case 5:
                return new m_2((List) this.b);
            default:
                return new q.e((List) this.b, 2);
        }
    }
}
