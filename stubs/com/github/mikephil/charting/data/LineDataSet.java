// Replaces the chart library's LineDataSet: how one line is drawn (width, dashes, circles, fill).
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /**
     * This enum has only LINEAR and HORIZONTAL_BEZIER. The library's LineDataSet.Mode also has
     * STEPPED and CUBIC_BEZIER.
     */
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    public Mode mode = Mode.LINEAR;
    public float lineWidth = 1f;
    public float[] dash; // {line length, space length, phase} in dp, or null for a solid line
    public boolean drawCircles = true;
    public int circleColor = 0xFF8CEAFF;
    public float circleRadius = 4f;
    public boolean drawCircleHole = true;
    public float formLineWidth = 1f;
    public boolean drawFilled = false;
    public Drawable fillDrawable;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new float[]{lineLength, spaceLength, phase};
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

}
