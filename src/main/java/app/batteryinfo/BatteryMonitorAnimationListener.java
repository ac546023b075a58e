/*
 * Animation callback for BatteryMonitorActivity whose action, set at construction, picks the work
 * done when an animation ends: 0 clears the scanning view's animation, and any other value sets
 * the back-press state to 2 and selects card 16.
 */
package app.batteryinfo;

import android.view.animation.Animation;

import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.BatteryMonitorActivity;

public final class BatteryMonitorAnimationListener implements Animation.AnimationListener {

    public final int action;
    public final BatteryMonitorActivity activity;

    private final void handleStartFade(Animation animation) {
    }

    private final void handleRepeatFade(Animation animation) {
    }

    private final void handleEndFade(Animation animation) {
    }

    private final void handleCancelFade(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // BatteryMonitorAnimationTask attaches this listener with action 0 to the scanning view's
        // fade-out, so the clear runs once that fade ends; start and repeat events do nothing.
        switch (action) {
            case 0:
                activity.scanningView.clearAnimation();
                return;
            default:
                // The back-press value is written before selectCard is called.
                activity.backPressAction = 2;
                activity.selectCard(16);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (action) {
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (action) {
        }
    }

    public BatteryMonitorAnimationListener(BatteryMonitorActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }
}
