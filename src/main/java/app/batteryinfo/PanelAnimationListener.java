/*
 * Listens to the detail panel's slides and acts only when one ends; every mode ends the same way.
 */
package app.batteryinfo;

import android.view.animation.Animation;

/**
 * Slide in (1, 2) and slide out (0) of the monitor's detail panel: the finished animation is
 * cleared so the panel is drawn in its final visibility.
 */
public final class PanelAnimationListener implements Animation.AnimationListener {
    public final BatteryInfoDetailPanel panel;
    public final int mode;

    public PanelAnimationListener(BatteryInfoDetailPanel panel, int mode) {
        this.panel = panel;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing detaches the finished animation from the view, leaving whatever visibility the
        // caller set.
        panel.batteryInfoView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
