/*
 * A dot view that takes its look from its PatternsUnlockView parent. The parent's backgrounds,
 * anti-peeping flag and vibrator decide how updateState changes the dot. getCenterX and getCenterY
 * give the dot's centre in the parent's coordinates.
 */
package app.results;

import android.content.Context;
import android.view.View;

import velsaren.batteryalarm.batterymonitor.batteryhealth.view.PatternsUnlockView;

/**
 * One of the nine dots of a PatternsUnlockView, numbered 1 to 9 row by row.
 */
public final class PatternCell extends View {
    public final PatternsUnlockView parentView;
    public final int number;
    public boolean checked;

    public PatternCell(View parent, Context context, int number) {
        super(context);
        // The parent must be a PatternsUnlockView, or this cast throws.
        this.parentView = (PatternsUnlockView) parent;
        this.number = number;
        setBackgroundResource(parentView.backgroundResId);
    }

    /**
     * A checked dot shows the selected (or anti-peeping) background and vibrates when the view
     * vibrates; a dot filled in between two others does not vibrate.
     */
    public final void updateState(boolean checked, boolean filledIn) {
        this.checked = checked;
        if (!checked) {
            // Unchecking always restores the normal background, whatever the anti-peeping setting
            // is.
            setBackgroundResource(parentView.backgroundResId);
            return;
        }
        // Without a default background the dot keeps its current background, even in anti-peeping
        // mode.
        if (parentView.defaultBackground != null) {
            setBackgroundDrawable(parentView.antiPeeping ? parentView.antiPeepingBackground : parentView.defaultBackground);
        }
        if (!filledIn && parentView.vibrator != null) {
            parentView.vibrator.vibrate(parentView.vibrateMillis);
        }
    }

    public final float getCenterX() {
        // Left and right are measured relative to the parent, so a dot spanning 100 to 160 has its
        // centre at 130.0.
        return (getLeft() + getRight()) / 2.0f;
    }

    public final float getCenterY() {
        return (getTop() + getBottom()) / 2.0f;
    }
}
