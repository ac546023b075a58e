/*
 * A delayed job of the history screen. run checks the activity first, so a job that fires after
 * finish does nothing.
 */
package app.battery.detail;

import velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory.ActivityBatteryHistory;

/**
 * Delayed jobs of the history screen: kind 0 reloads its data, kind 1 runs once the phone is
 * unlocked (the screen counts as unlocked and loads its ads).
 */
public final class DelayedRunnable implements Runnable {
    public final ActivityBatteryHistory activity;
    public final int kind;

    public DelayedRunnable(ActivityBatteryHistory activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        // Only kind 0 reloads data. Every other kind takes the unlock path, which sets
        // isPhoneUnlocked before loadAds runs.
        if (kind == 0) {
            activity.refreshData();
            return;
        }
        activity.isPhoneUnlocked = true;
        activity.loadAds();
    }
}
