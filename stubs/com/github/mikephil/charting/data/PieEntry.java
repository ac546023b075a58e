// Replaces the chart library's PieEntry: a slice value (y); x is left for the caller to tag it.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }
}
