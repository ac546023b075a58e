// Replaces the chart library's BarEntry: an entry the app puts into line data sets.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
