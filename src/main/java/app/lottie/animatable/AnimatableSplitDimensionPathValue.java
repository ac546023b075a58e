/*
 * Joins two path keyframe factories, held as xPathValue and yPathValue, into one animatable value.
 * isStatic is true only when c() returns true on both factories. createValue calls a() on each
 * factory, casts each result to h and pairs them in an n_2. The combined keyframe list cannot be
 * read, so getKeyframes always throws UnsupportedOperationException.
 */
package app.lottie.animatable;

import java.util.List;

import q.h;
import q.n_2;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue {
    public final PathKeyframeFactory xPathValue;
    public final PathKeyframeFactory yPathValue;

    public AnimatableSplitDimensionPathValue(PathKeyframeFactory xPathValue, PathKeyframeFactory yPathValue) {
        this.xPathValue = xPathValue;
        this.yPathValue = yPathValue;
    }

    @Override // app.lottie.animatable.AnimatableValue
    public final List getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override // app.lottie.animatable.AnimatableValue
    public final boolean isStatic() {
        return this.xPathValue.c() && this.yPathValue.c();
    }

    @Override // app.lottie.animatable.AnimatableValue
    public final q.d_2 createValue() {
        return new n_2((h) this.xPathValue.a(), (h) this.yPathValue.a());
    }
}
