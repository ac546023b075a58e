/*
 * Exposes two generated styleable arrays as constants, so views can read their attributes through
 * this class.
 */
package app.animation;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

/**
 * The attribute arrays that ArcProgress and PatternsUnlockView read (declared in res/values/attrs.xml).
 */
public final class ArcProgressStyleable {
    public static final int[] ARC_PROGRESS = R.styleable.ArcProgress;
    public static final int[] PATTERNS_UNLOCK_VIEW = R.styleable.PatternsUnlockView;
}
