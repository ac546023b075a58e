/*
 * Ad and results callback for BatteryMonitorActivity: choosing home hands the activity to
 * finishToSplash, and a result either schedules the activity's screen runnable or refreshes its
 * health card.
 */
package app.batteryinfo;

import android.os.Handler;

import ads2.AdShowCallback;
import app.results.ResultsCallback;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.BatteryMonitorActivity;

public final class BatteryMonitorCallback implements AdShowCallback, ResultsCallback {

    public final BatteryMonitorActivity activity;

    public BatteryMonitorCallback(BatteryMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeSelected() {
        BatteryMonitorActivity.finishToSplash(activity);
    }

    @Override
    public void onResult(boolean success) {
        BatteryMonitorActivity activity = this.activity;
        // Results that arrive after the activity is finishing or destroyed are dropped, so no
        // views are touched.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A successful result adds one to chargeCount before the runnable is scheduled.
        if (success) {
            activity.chargeCount++;
        }
        if (success) {
            // The handler is created the first time it is needed and reused for later results;
            // screenRunnable runs 200 ms after each successful result.
            if (activity.receiverHandler == null) {
                activity.receiverHandler = new Handler();
            }
            activity.receiverHandler.postDelayed(activity.screenRunnable, 200L);
            return;
        }
        activity.updateHealthCard();
    }
}
