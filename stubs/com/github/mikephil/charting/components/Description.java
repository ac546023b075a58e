// Replaces the chart library's Description; the app sets no description text, so only its on/off
// state is kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
