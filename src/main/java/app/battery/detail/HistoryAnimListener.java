/*
 * Animation listener bound to a HistoryDetailPanel. When an animation ends, it clears the
 * animation from the panel's subInfoView. Start and repeat callbacks go to an empty private hook.
 * Each switch runs the same call in both branches, so mode 0 and any other mode behave alike.
 */
package app.battery.detail;

import android.view.animation.Animation;

public final class HistoryAnimListener implements Animation.AnimationListener {
    // The HistoryDetailPanel the animation runs against; its subInfoView is the panel
    // cleared on animation end.
    public final HistoryDetailPanel detailPanel;
    /**
     * Stored from the constructor and switched on in each callback, but no callback's outcome
     * differs by its value.
     */
    public final int mode;

    public HistoryAnimListener(HistoryDetailPanel detailPanel, int mode) {
        this.mode = mode;
        this.detailPanel = detailPanel;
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
     * Clearing on end removes the finished animation from subInfoView.
     */
    public void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                detailPanel.subInfoView.clearAnimation();
                return;
            default:
                detailPanel.subInfoView.clearAnimation();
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
