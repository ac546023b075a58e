/*
 * An immutable shape description built through a nested builder. The static builder method copies
 * three values into a Builder, and build copies them into a new ShapeModel. The result depends
 * only on the two resource ids and the corner size.
 */
package shape;

import android.content.Context;

/** A shape appearance: the style and overlay it comes from and its default corner size. */
public final class ShapeModel {
    public final int shapeAppearanceResId;
    public final int shapeAppearanceOverlayResId;
    /**
     * Stored as passed; FixedCornerSize is immutable, so several models can share one instance
     * without any of them changing it.
     */
    public final FixedCornerSize defaultCornerSize;

    public ShapeModel(int shapeAppearanceResId, int shapeAppearanceOverlayResId, FixedCornerSize defaultCornerSize) {
        this.shapeAppearanceResId = shapeAppearanceResId;
        this.shapeAppearanceOverlayResId = shapeAppearanceOverlayResId;
        this.defaultCornerSize = defaultCornerSize;
    }

    /**
     * The Builder's fields are final, so a builder cannot be adjusted after it is created.
     */
    public static Builder builder(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, FixedCornerSize defaultCornerSize) {
        return new Builder(shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    public static final class Builder {
        public final int shapeAppearanceResId;
        public final int shapeAppearanceOverlayResId;
        public final FixedCornerSize defaultCornerSize;

        public Builder(int shapeAppearanceResId, int shapeAppearanceOverlayResId, FixedCornerSize defaultCornerSize) {
            this.shapeAppearanceResId = shapeAppearanceResId;
            this.shapeAppearanceOverlayResId = shapeAppearanceOverlayResId;
            this.defaultCornerSize = defaultCornerSize;
        }

        /**
         * Each call returns a new ShapeModel with the same three values.
         */
        public ShapeModel build() {
            return new ShapeModel(shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
        }
    }
}
