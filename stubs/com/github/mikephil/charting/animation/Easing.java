// Replaces the chart library's Easing: the easing curves used by Chart.animateY.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    /**
     * Only two of the library's curves exist here.
     */
    public static final EasingFunction EaseInCirc = t -> (float) -(Math.sqrt(1 - t * t) - 1);

    public static final EasingFunction EaseInOutQuad = t -> {
        float u = t * 2f;
        return u < 1f ? 0.5f * u * u : -0.5f * ((u - 1f) * (u - 3f) - 1f);
    };

    private Easing() {
    }
}
