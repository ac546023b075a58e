/*
 * Keeps at most one animation-frame callback pending for the view at a time, and records the
 * latest target state for that callback to use.
 */
package sheet;

import android.view.View;

import androidx.core.view.ViewCompat;

import ads2.DeferredActionRunner;

/**
 * Keeps a side sheet settling toward targetState: each animation frame runs DeferredActionRunner
 * kind 2 until the drag helper stops moving. settling is true while a frame is posted.
 */
public final class SettlingTracker {
    public final Object behavior;
    public final View view;
    public int targetState;
    public boolean settling;

    public SettlingTracker(Object behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    public void settleTo(int state) {
        // The target is updated on every call, so a call made while a frame is pending changes its
        // target instead of posting another frame.
        targetState = state;
        if (!settling) {
            ViewCompat.postOnAnimation(view, new DeferredActionRunner(this, 2));
            // Set after posting, and never cleared in this class; whatever runs the frame must
            // reset it before a later call can post again.
            settling = true;
        }
    }
}
