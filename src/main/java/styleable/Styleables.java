/*
 * Exposes the calendar item attribute array under a shorter name; it is the same array object, not
 * a copy.
 */
package styleable;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

public final class Styleables {
    /** Attributes of a calendar item style; the first four are its left, right, top and bottom insets. */
    public static final int[] calendarItem = R.styleable.MaterialCalendarItem;
}
