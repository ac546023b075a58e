// Replaces the chart library's AxisBase: range, label formatter, grid and axis line settings.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public ValueFormatter valueFormatter = new ValueFormatter();
    public boolean drawLabels = true;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public boolean drawGridLinesBehindData = true;
    public int gridColor = Color.GRAY;
    public float gridLineWidth = 1f;
    public float[] gridDash; // {line length, space length, phase} in dp, or null for solid lines
    public int axisLineColor = Color.GRAY;
    public Float axisMinimum; // null: taken from the data
    public Float axisMaximum;

    /**
     * A null formatter stays null here, while the chart library substitutes a default formatter.
     */
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        drawGridLinesBehindData = enabled;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    /**
     * The width is stored as given, while the chart library converts it from dp to pixels.
     */
    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }
}
