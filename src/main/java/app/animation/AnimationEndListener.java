/*
 * Reacts to the end of an animation on a PermissionGuidePanel, with the kind code fixed at
 * construction choosing which of the panel's views to clear or hide. Kinds 0 to 4 each have their
 * own case, and any other value falls to the default. The default runs at most once per panel
 * because it sets guideShown, and it starts the activity's update flow when no ad was requested.
 * Only onAnimationEnd does work; the start and repeat callbacks are empty.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final int kind;
    public final PermissionGuidePanel host;

    public AnimationEndListener(PermissionGuidePanel permissionGuidePanel, int i) {
        this.kind = i;
        this.host = permissionGuidePanel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0: {
                PermissionGuidePanel panel = this.host;
                panel.firstGuideLayout.clearAnimation();
                panel.overlayPanel.clearAnimation();
                // The native ad loads only when none was requested yet and at least one of the
                // charging monitor and charging history flags is off; with both on, nothing loads.
                if (!panel.adRequested && (!panel.chargingMonitorEnabled || !panel.chargingHistoryEnabled)) {
                    panel.loadNativeAd();
                }
                break;
            }
            case 1: {
                PermissionGuidePanel panel = this.host;
                panel.policyPanel.clearAnimation();
                panel.notifyPanel.setVisibility(View.GONE);
                break;
            }
            case 2:
                this.host.historyButtonPanel.clearAnimation();
                break;
            case 3: {
                PermissionGuidePanel panel = this.host;
                panel.historyButtonPanel.clearAnimation();
                panel.historyPanel.setVisibility(View.GONE);
                break;
            }
            case 4: {
                PermissionGuidePanel panel = this.host;
                panel.firstGuideLayout.clearAnimation();
                panel.slideInPanel.clearAnimation();
                break;
            }
            default: {
                PermissionGuidePanel panel = this.host;
                // guideShown blocks a second run, so a repeated end event hides the container and
                // starts the update flow only once.
                if (!panel.guideShown) {
                    panel.guideShown = true;
                    panel.grantContainer.clearAnimation();
                    panel.grantContainer.setVisibility(View.GONE);
                    if (!panel.adRequested) {
                        panel.activity.startUpdateFlow();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
