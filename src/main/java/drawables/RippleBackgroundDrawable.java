/*
 * Builds a platform RippleDrawable from a content layer and a rounded mask, so the ripple stays
 * inside the same corners as the background. The ripple color becomes a single-color
 * ColorStateList. When the caller gives a background, it replaces the generated one.
 */
package drawables;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.animation.Interpolator;

/**
 * A rounded background of backgroundColor that ripples in rippleColor when touched; the corner
 * radii are given clockwise from the top left. The timings, interpolators and paddings are taken as
 * the callers give them; the platform ripple runs on its own timing.
 */
public class RippleBackgroundDrawable extends RippleDrawable {
    public RippleBackgroundDrawable(Drawable background, int backgroundAnimDuration, int backgroundColor, int rippleType,
                                    int delayClickType, int delayRippleTime, int maxRippleRadius, int rippleAnimDuration,
                                    int rippleColor, Interpolator inInterpolator, Interpolator outInterpolator, int mask,
                                    int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius,
                                    int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // The mask layer limits the ripple to its opaque area, so the mask color only needs to be
        // opaque. Using the same radii as the background keeps the ripple inside the rounded
        // corners, even when a custom background is given.
        super(ColorStateList.valueOf(rippleColor),
                background != null ? background : rounded(backgroundColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius),
                rounded(0xFFFFFFFF, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
    }

    private static GradientDrawable rounded(int color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // setCornerRadii takes an x and a y radius per corner, clockwise from the top left. For
        // example, radii 8, 8, 0, 0 give {8,8,8,8,0,0,0,0}, which rounds only the top corners.
        shape.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return shape;
    }
}
