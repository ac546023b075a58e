/*
 * Marks a pending permission request on a PermissionGuidePanel: kind 0 sets overlayRequestPending,
 * any other kind sets policyRequestPending, and both turn analytics off through AppUtils.
 */
package app.animation;

import app.util.AppUtils;

public final class FlagSetterRunnable implements Runnable {
    public final int kind;
    public final PermissionGuidePanel host;

    public FlagSetterRunnable(PermissionGuidePanel permissionGuidePanel, int i) {
        this.kind = i;
        this.host = permissionGuidePanel;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.host.overlayRequestPending = true;
                AppUtils.setAnalyticsEnabled(false);
                break;
            default:
                this.host.policyRequestPending = true;
                AppUtils.setAnalyticsEnabled(false);
                break;
        }
    }
}
