/*
 * Constants that the chart fragments read for color, width, animation time and fill, plus the
 * point tags and one mutable static capacity.
 */
package app.dialogs;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

/**
 * Shared chart look, the tags of the stored battery history points, and the battery capacity
 * read at start.
 */
public final class ChartStyle {
    public static final int lineColor = 0xFF43A047; // the app's color_green
    public static final float lineWidth = 2f;
    /**
     * In milliseconds, as passed to animateY.
     */
    public static final int animationDuration = 1000;
    public static final int fillDrawableRes = R.drawable.gradient_green;
    /** The day's first point; the charts draw a dashed line from it to the next point. */
    public static final int tagInitial = 0;
    public static final int tagEntry = 1;
    /** The latest reading's point, rewritten in place; the charts end there with an icon. */
    public static final int tagCurrent = 2;
    /**
     * Not final: written at start and then shared by every reader of the class.
     */
    public static double batteryCapacity;
}
