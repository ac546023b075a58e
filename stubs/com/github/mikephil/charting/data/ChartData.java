// Replaces the chart library's ChartData: the data sets a chart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    public final List<T> dataSets = new ArrayList<>();

    public void clearValues() {
        dataSets.clear();
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) count += set.entries.size();
        return count;
    }
}
