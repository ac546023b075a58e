// Replaces the chart library's XAxis: the horizontal axis and the side its labels are on.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * This enum has only TOP and BOTTOM. The library's XAxisPosition also has BOTH_SIDED,
     * TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    public XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
