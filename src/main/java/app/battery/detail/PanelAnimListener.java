/*
 * Animation listener shared by InfoPanel and the battery-history screen; whichever constructor is
 * used leaves the other target null. When an animation ends, it clears the animation from the
 * InfoPanel's panelView, or from the history screen's recyclerContainer when no panel is set.
 * Start and repeat go to an empty private hook. Both switch branches in each callback do the same
 * thing, so mode does not change behaviour.
 */
package app.battery.detail;

import android.view.animation.Animation;

import velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory.ActivityBatteryHistory;

public final class PanelAnimListener implements Animation.AnimationListener {
    public final int mode;

    public final InfoPanel panel;
    public final ActivityBatteryHistory history;

    // For InfoPanel: slide_from_bottom appear / slide_out_bottom disappear.
    public PanelAnimListener(InfoPanel panel, int mode) {
        this.mode = mode;
        this.panel = panel;
        this.history = null;
    }

    // For the history screen's session list (recyclerContainer): 0 slides in, 1 fades out.
    public PanelAnimListener(ActivityBatteryHistory history, int mode) {
        this.mode = mode;
        this.panel = null;
        this.history = history;
    }

    private void onPanelAnimating(Animation animation) {
    }

    private void onPanelHidden(Animation animation) {
    }

    private void onPanelIdle(Animation animation) {
    }

    private void onPanelShown(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // panel is tested first. The history constructor sets it to null, so that path falls
        // through to recyclerContainer.
        switch (mode) {
            case 0:
                (panel != null ? panel.panelView : history.recyclerContainer).clearAnimation();
                return;
            default:
                (panel != null ? panel.panelView : history.recyclerContainer).clearAnimation();
                return;
        }
    }

    public void onAnimationRepeat(Animation animation) {
        switch (mode) {
            case 0:
                onPanelAnimating(animation);
                return;
            default:
                onPanelAnimating(animation);
                return;
        }
    }

    public void onAnimationStart(Animation animation) {
        switch (mode) {
            case 0:
                onPanelAnimating(animation);
                return;
            default:
                onPanelAnimating(animation);
                return;
        }
    }
}
