/*
 * Holds a shape and eight factory parts that are set once in the constructor and never reassigned.
 * Each part is optional. The no-argument constructor sets every part to null, so callers must
 * check before reading them. a() ignores its arguments and always returns null, so anything
 * calling it through u.b_2 has to handle a null content. initialized starts false and is not
 * changed in this class.
 */
package app.lottie.animatable;

import B.m_2;

import n.j_2;
import n.y_2;

public final class ShapeContentFactory implements u.b_2 {
    public boolean initialized = false;
    public final m_2 shape;
    public final AnimatableValue animatableValue;
    public final KeyframeListFactory sizeFactory;
    public final PathKeyframeFactory positionFactory;
    public final KeyframeListFactory rotationFactory;
    public final PathKeyframeFactory opacityFactory;
    public final PathKeyframeFactory strokeFactory;
    public final PathKeyframeFactory fillFactory;
    public final PathKeyframeFactory dashFactory;

    /**
     * Delegates with nine nulls, so the shape and every factory are absent.
     */
    public ShapeContentFactory() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public ShapeContentFactory(m_2 shape, AnimatableValue animatableValue, KeyframeListFactory sizeFactory, PathKeyframeFactory positionFactory, KeyframeListFactory rotationFactory, PathKeyframeFactory opacityFactory, PathKeyframeFactory strokeFactory, PathKeyframeFactory fillFactory, PathKeyframeFactory dashFactory) {
        this.shape = shape;
        this.animatableValue = animatableValue;
        this.sizeFactory = sizeFactory;
        this.positionFactory = positionFactory;
        this.rotationFactory = rotationFactory;
        this.opacityFactory = opacityFactory;
        this.strokeFactory = strokeFactory;
        this.fillFactory = fillFactory;
        this.dashFactory = dashFactory;
    }

    /**
     * Returns null whatever drawable, composition or filter is passed in.
     */
    @Override
    public final p.c a(y_2 drawable, j_2 composition, v.b_2 shapeKeyFilter) {
        return null;
    }
}
