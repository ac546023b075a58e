/*
 * Runs once when posted; whatever kind it was built with, it only switches the analytics flag off
 * through AppUtils, so the app-open ad stays hidden on return.
 */
package app.tasks;

import app.util.AppUtils;

/**
 * Posted shortly after a system settings screen is opened (kind 6 overlay, 7 notification policy,
 * 8 write settings): keeps the app-open ad from showing on the way back, like the other
 * outside-screen starts.
 */
public final class DelayedAction implements Runnable {
    public final int kind;

    public DelayedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        AppUtils.setAnalyticsEnabled(false);
    }
}
