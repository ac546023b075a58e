/*
 * A Runnable that makes the language activity's confirm view visible when run. kind is stored, but
 * run does the same thing whatever its value.
 */
package tasks;

import android.view.View;

import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.LanguageActivity;

/**
 * Posted by the language screen after its native ad is clicked (kind 27): shows the confirm view.
 */
public final class DelayedTask implements Runnable {
    public final LanguageActivity activity;
    public final int kind;

    public DelayedTask(LanguageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // This touches a view, so it must run on the UI thread.
        activity.confirmView.setVisibility(View.VISIBLE);
    }
}
