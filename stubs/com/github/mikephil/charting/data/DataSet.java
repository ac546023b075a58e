// Replaces the chart library's DataSet: entries with a label, colours and value/icon drawing flags.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {
    public final List<E> entries;
    public final String label;
    public List<Integer> colors = new ArrayList<>();
    public boolean drawValues = true;
    /**
     * Icons are off by default in this stub, whereas the library's data sets start with icon
     * drawing on.
     */
    public boolean drawIcons = false;

    protected DataSet(List<E> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }
}
