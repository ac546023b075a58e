// Replaces the chart library's PieData: the one data set of a PieChart.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet set) {
        dataSets.add(set);
    }
}
