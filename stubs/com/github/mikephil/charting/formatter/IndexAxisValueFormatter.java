// Replaces the chart library's IndexAxisValueFormatter; the app only subclasses it and formats each
// value itself.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {
}
