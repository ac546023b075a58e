/*
 * Formats axis values by a kind code. Current prints as whole mA and power with one decimal.
 * Percent prints as an integer and voltage with two decimals. Every other code prints as an hour
 * of the day.
 */
package app.batteryinfo;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Axis label. kind names the chart axis: the hour axes of the day charts, or a value axis in mA, W, %
 * or V.
 */
public final class AxisLabelFormatter extends ValueFormatter {
    public final int kind;

    public AxisLabelFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float v) {
        switch (kind) {
            case 0: case 8: case 10: case 12:
                // The cast to long truncates toward zero, so -730.6 shows as -730mA.
                return String.format(Locale.getDefault(), "%dmA", (long) v);
            case 2: case 4: case 6:
                return String.format(Locale.getDefault(), "%.1fW", v);
            case 14: case 16: case 18:
                return String.format(Locale.getDefault(), "%d%%", (int) v);
            case 23: case 25: case 27:
                return String.format(Locale.getDefault(), "%.2fV", v);
            default:
                // Unlisted kinds, such as 7 on the chart fragment's x axis, print the value as a
                // two-digit hour. For example, 9.7 becomes 09:00.
                return String.format(Locale.getDefault(), "%02d:00", (int) v);
        }
    }
}
