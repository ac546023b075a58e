/*
 * a() casts the stored object to List, so a non-list argument fails there.
 */
package app.lottie.animatable;

import java.util.List;

import q.h;

public final class PathKeyframeFactory extends I.a_2 {
    public PathKeyframeFactory(Object obj, int i) {
        super(obj, i);
    }

    @Override
    public final q.d_2 a() {
        return new h((List) this.b);
    }
}
