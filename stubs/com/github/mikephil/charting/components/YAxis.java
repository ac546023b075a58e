// Replaces the chart library's YAxis: a vertical axis, optionally with a line at zero.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public boolean drawZeroLine = false;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }
}
