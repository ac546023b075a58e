package app.battery.detail;

import android.view.animation.Animation;

/**
 * Both modes take the same path in every callback, so the mode value does not change behaviour.
 * Start and repeat reach only an empty handler.
 */
public final class PanelAnimListener implements Animation.AnimationListener {
    public final int mode;

    public final InfoPanel panel;

    // For InfoPanel: slide_from_bottom appear / slide_out_bottom disappear.
    public PanelAnimListener(InfoPanel panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    private void onPanelAnimating(Animation animation) {
    }

    private void onPanelHidden(Animation animation) {
    }

    private void onPanelIdle(Animation animation) {
    }

    private void onPanelShown(Animation animation) {
    }

    /**
     * Clearing the finished animation detaches it from panelView, so the view is drawn in its
     * final visibility state.
     */
    public void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                panel.panelView.clearAnimation();
                return;
            default:
                panel.panelView.clearAnimation();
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
