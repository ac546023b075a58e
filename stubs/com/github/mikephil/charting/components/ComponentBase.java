// Replaces the chart library's ComponentBase: on/off, text colour and typeface of a chart part.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    public boolean enabled = true;
    public int textColor = Color.BLACK;
    public Typeface typeface;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
