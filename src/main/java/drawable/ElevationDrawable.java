/*
 * A GradientDrawable that carries a mutable State made of a path provider flag and a parent
 * elevation. updateElevation only requests a redraw, so callers set state first.
 */
package drawable;

import android.graphics.drawable.GradientDrawable;

/** A shape drawable that keeps the elevation of its view's parents (AppUtils.applyParentElevation). */
public class ElevationDrawable extends GradientDrawable {
    public static class ShapePathProvider {
        public boolean enabled;
    }

    public static class State {
        public ShapePathProvider shapePathProvider;
        public float parentElevation;
    }

    public final State state = new State();

    public void updateElevation() {
        invalidateSelf();
    }
}
