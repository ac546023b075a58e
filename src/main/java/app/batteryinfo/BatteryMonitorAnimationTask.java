/*
 * Runnable that performs one deferred step on BatteryMonitorActivity, chosen by the action given
 * at construction, so a single class can be posted for several UI jobs.
 */
package app.batteryinfo;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.BatteryMonitorActivity;

public final class BatteryMonitorAnimationTask implements Runnable {

    public final int action;
    public final BatteryMonitorActivity activity;

    @Override
    public final void run() {
        BatteryMonitorActivity activity = this.activity;
        // Action 0 hides and fades out the scanning view, 1 refreshes the health card, 3
        // recomputes the remaining-time estimate, and any other value refreshes the charts.
        switch (action) {
            case 0:
                // Back-press state becomes 1 as the scanning view starts fading out.
                activity.backPressAction = 1;
                Animation fadeOut = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_fade_out_300);
                // The action-0 listener clears the scanning view's animation when the fade ends.
                fadeOut.setAnimationListener(new BatteryMonitorAnimationListener(activity, 0));
                // The view is set to GONE before startAnimation, so it is already hidden while the
                // fade-out is attached.
                activity.scanningView.setVisibility(View.GONE);
                activity.scanningView.startAnimation(fadeOut);
                return;
            case 1:
                activity.updateHealthCard();
                return;
            case 3:
                activity.updateRemainingTime();
                return;
            // Action 2 and any other value besides 0, 1 and 3 reach this branch.
            default:
                activity.refreshCharts();
                return;
        }
    }

    public BatteryMonitorAnimationTask(BatteryMonitorActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }
}
