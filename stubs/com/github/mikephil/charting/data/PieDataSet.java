// Replaces the chart library's PieDataSet: the slices' colours, the gap between slices and how far a
// selected slice moves out.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public float sliceSpace = 0f;
    public float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float space) {
        // The value is stored unchanged here, whereas the library clamps the slice space to
        // between 0 and 20 dp.
        sliceSpace = space;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }
}
