/*
 * Groups a static throwable helper and a text-field check with three abstract hooks that a
 * subclass implements to link a dots indicator to a paging widget. o reads the adapter, g builds
 * the pager, and s registers a change observer.
 */
package com.bumptech.glide;

import android.app.UiModeManager;
import android.widget.EditText;

public abstract class d_2 {
    /** Set once the UI mode service is looked up; null until then. */
    public static UiModeManager a;

    /** Adds the close failure to the original throwable. */
    public static void e(Throwable original, Throwable suppressed) {
        // Throwable.addSuppressed throws IllegalArgumentException on self-suppression, so the same
        // object is never added to itself.
        if (original != suppressed) {
            original.addSuppressed(suppressed);
        }
    }

    /** Builds the pager a dots indicator follows from the widget and its adapter. */
    public abstract app.indicator.DotsPager g(Object attachable, Object adapter);

    /** The adapter the widget holds, or null. */
    public abstract Object o(Object attachable);

    /** Has observer told whenever the adapter's data changes. */
    public abstract void s(Object attachable, Object adapter, app.billing.DataChangeCallback observer);

    /** Whether the text field takes input: an input type of 0 (TYPE_NULL) makes it read-only. */
    public static boolean r(EditText editText) {
        return editText.getInputType() != 0;
    }
}
