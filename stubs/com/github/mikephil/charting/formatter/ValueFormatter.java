// Replaces the chart library's ValueFormatter: turns an axis or entry value into its label.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        // The library's base ValueFormatter returns String.valueOf(value) instead of this grouped
        // pattern with at most two decimals.
        return new DecimalFormat("#,##0.##").format(value);
    }
}
