// Replaces the chart library's ILineDataSet: the line data set type that LineData takes; LineDataSet
// is its only implementation.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
