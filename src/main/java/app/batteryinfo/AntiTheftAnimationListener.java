/*
 * Animation callback for AntiTheftActivity that, when an animation ends, clears the animation from
 * one of two views picked by the id given at construction: 0 for the fingerprint lock layout, any
 * other id for the lock pattern view.
 */
package app.batteryinfo;

import android.view.animation.Animation;

import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;

public final class AntiTheftAnimationListener implements Animation.AnimationListener {

    public final int animationId;

    public final AntiTheftActivity activity;

    public AntiTheftAnimationListener(AntiTheftActivity activity, int i) {
        this.animationId = i;
        this.activity = activity;
    }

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
        // Start and repeat events do nothing, so only the end event acts; an id such as 1 or 2
        // falls to the default branch and clears the pattern view.
        switch (animationId) {
            case 0:
                activity.rlFingerprintLock.clearAnimation();
                return;
            default:
                activity.lockPatternView.clearAnimation();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.animationId) {
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.animationId) {
        }
    }
}
