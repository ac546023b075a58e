// Replaces the chart library's LineData: the line data sets of a LineChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineData extends ChartData<LineDataSet> {
    public LineData(ILineDataSet... sets) {
        for (ILineDataSet set : sets) addDataSet(set);
    }

    public void addDataSet(ILineDataSet set) {
        // A set that is not a LineDataSet throws ClassCastException here, whereas the library
        // stores any ILineDataSet as it is.
        dataSets.add((LineDataSet) set);
    }
}
