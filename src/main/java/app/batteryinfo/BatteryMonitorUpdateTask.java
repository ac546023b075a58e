/*
 * Runnable that drives BatteryMonitorActivity's live charging statistics, with the action chosen
 * at construction. Action 0 picks the session start time from stored history and posts the
 * activity's timeRunnable. Action 1 is a one-second tick: it recomputes elapsed, screen-on and
 * screen-off times, level and capacity changes and hourly rates, writes them to the views and
 * reposts itself while updateHandler is set. Any other action reads a cable count from a system
 * file or sums stored status counters, shows it, refreshes the remaining time and removes
 * deviceRunnable from heartbeatHandler.
 */
package app.batteryinfo;

import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.BatteryMonitorActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

public final class BatteryMonitorUpdateTask implements Runnable {

    public final int action;
    public final BatteryMonitorActivity activity;

    @Override
    public final void run() {
        BatteryMonitorActivity activity = this.activity;
        switch (action) {
            case 0:
                // Charging (status above 0) measures from the stored charge start and discharging
                // (status 0) from the stored charge end; a negative status leaves sessionStart
                // unchanged.
                if (activity.chargingStatus > 0) {
                    activity.sessionStart = activity.dbHelper.getStaticLong("KEY_HISTORY_CHARGING_TIME_START");
                } else if (activity.chargingStatus == 0) {
                    activity.sessionStart = activity.dbHelper.getStaticLong("KEY_HISTORY_CHARGING_TIME_END");
                }
                // A missing or zero stored time falls back to now, so elapsed time starts at zero
                // instead of being counted from the epoch.
                if (activity.sessionStart <= 0) {
                    activity.sessionStart = System.currentTimeMillis();
                }
                if (activity.updateHandler == null) {
                    activity.updateHandler = new Handler();
                }
                // Resetting pendingStep to 0 makes the next tick refresh the battery readings.
                activity.pendingStep = 0;
                activity.updateHandler.postDelayed(activity.timeRunnable, 0);
                return;
            case 1:
                int totalSeconds;
                int minutes;
                int hoursDisplay;
                int minutesDisplay;
                int secondsDisplay;
                int totalSeconds2;
                int minutesTotal;
                int screenOffSeconds;
                // Milliseconds since the session start; for example, 3725000 ms gives 3725 s and
                // 62 min, so the text is 01:02:05. Despite their names, hoursDisplay holds the
                // seconds part and secondsDisplay holds the hours.
                long sinceStart = System.currentTimeMillis() - activity.sessionStart;
                totalSeconds = (int) (sinceStart / 1000);
                minutes = totalSeconds / 60;
                hoursDisplay = totalSeconds % 60;
                secondsDisplay = minutes / 60;
                minutesDisplay = minutes % 60;
                activity.chargeDurationText = String.format(Locale.getDefault(), "%02d:%02d:%02d", secondsDisplay, minutesDisplay, hoursDisplay);
                // The stored screen-off total is read on each tick and formatted the same way;
                // here screenOffSeconds holds the hours part.
                activity.screenOffDuration = activity.dbHelper.getStaticLong("KEY_TOTAL_TIME_SCREEN_OFF");
                totalSeconds2 = (int) (activity.screenOffDuration / 1000);
                minutesTotal = totalSeconds2 / 60;
                secondsDisplay = totalSeconds2 % 60;
                screenOffSeconds = minutesTotal / 60;
                minutesDisplay = minutesTotal % 60;
                activity.screenOffTimeText = String.format(Locale.getDefault(), "%02d:%02d:%02d", screenOffSeconds, minutesDisplay, secondsDisplay);
                // Screen-on time is elapsed time minus stored screen-off time; for example,
                // 3725000 ms minus 600000 ms gives 3125000 ms, shown as 00:52:05.
                long screenOnDuration = sinceStart - activity.screenOffDuration;
                totalSeconds2 = (int) (screenOnDuration / 1000);
                minutesTotal = totalSeconds2 / 60;
                totalSeconds2 %= 60;
                screenOffSeconds = minutesTotal / 60;
                minutesDisplay = minutesTotal % 60;
                activity.screenOnTimeText = String.format(Locale.getDefault(), "%02d:%02d:%02d", screenOffSeconds, minutesDisplay, totalSeconds2);
                // While charging, the level and charge-counter changes are measured against the
                // start-of-charge snapshot; while discharging, against the end-of-charge snapshot.
                // With a negative status, both keep their previous values. lastSessionCount holds
                // a string resource id.
                if (activity.chargingStatus > 0) {
                    activity.lastSessionCount = R.string.battery_charging;
                    screenOffSeconds = activity.dbHelper.getStaticInt("KEY_HISTORY_LEVEL_START_CHARGE");
                    // For example, level 80 with a stored starting level of 65 gives
                    // capacityPercent 15.
                    activity.capacityPercent = activity.batteryLevel - screenOffSeconds;
                    long capacityStart = activity.dbHelper.getStaticLong("KEY_HISTORY_CAPACITY_START_CHARGE");
                    activity.chargeCapacityDelta = activity.chargeCounterMah - capacityStart;
                } else if (activity.chargingStatus == 0) {
                    activity.lastSessionCount = R.string.battery_discharging;
                    screenOffSeconds = activity.dbHelper.getStaticInt("KEY_HISTORY_LEVEL_END_CHARGE");
                    activity.capacityPercent = activity.batteryLevel - screenOffSeconds;
                    long capacityEnd = activity.dbHelper.getStaticLong("KEY_HISTORY_CAPACITY_END_CHARGE");
                    activity.chargeCapacityDelta = activity.chargeCounterMah - capacityEnd;
                }
                // A negative change prints as is, such as -7%; otherwise "+" is prefixed while
                // charging and "-" when not, so 15 while charging shows +15%.
                activity.sessionTimeText = String.format(Locale.getDefault(), activity.capacityPercent < 0 ? "%d%%" : (activity.chargingStatus <= 0 ?
                        "-" : "+") + "%d%%", Integer.valueOf(activity.capacityPercent));
                // The percent and charge-counter changes are turned into per-hour rates over the
                // whole elapsed session time.
                activity.percentRatePerHour = AppUtils.ratePerHour(activity.capacityPercent, sinceStart);
                activity.mAmpRate = AppUtils.ratePerHour(activity.chargeCapacityDelta, sinceStart);
                activity.screenOnPercent = activity.dbHelper.getStaticInt("KEY_TOTAL_LEVEL_USED_SCREEN_OFF");
                activity.screenOnCapacity = activity.dbHelper.getStaticLong("KEY_TOTAL_CAPACITY_USED_SCREEN_OFF");
                activity.deepSleepDuration = activity.dbHelper.getStaticLong("KEY_TOTAL_TIME_IDLE_MODE");
                activity.screenOffPercent = activity.dbHelper.getStaticInt("KEY_TOTAL_LEVEL_IDLE_MODE");
                activity.screenOffCapacity = activity.dbHelper.getStaticLong("KEY_TOTAL_CAPACITY_IDLE_MODE");
                // screenOnPercent and screenOnCapacity hold the screen-off keys and are rated over
                // screenOffDuration, the stored screen-off time.
                activity.screenOnRate = AppUtils.ratePerHour(activity.screenOnPercent, activity.screenOffDuration);
                activity.screenOnCurrent = AppUtils.ratePerHour(activity.screenOnCapacity, activity.screenOffDuration);
                // deepSleepPercent and deepSleepCapacity are the session change minus the
                // screen-off part; they are rated over screenOnDuration into screenOffRate and
                // screenOffCurrent.
                activity.deepSleepPercent = activity.capacityPercent - activity.screenOnPercent;
                activity.deepSleepCapacity = activity.chargeCapacityDelta - activity.screenOnCapacity;
                activity.screenOffRate = AppUtils.ratePerHour(activity.deepSleepPercent, screenOnDuration);
                activity.screenOffCurrent = AppUtils.ratePerHour(activity.deepSleepCapacity, screenOnDuration);
                // Battery readings are refreshed on every fifth tick only.
                if (activity.pendingStep == 0) {
                    activity.updateBatteryReadings(true);
                }
                // pendingStep cycles 0 to 4 and wraps to 0, so the readings refresh on ticks 1, 6,
                // 11 and so on.
                activity.pendingStep++;
                if (activity.pendingStep >= 5) {
                    activity.pendingStep = 0;
                }
                // needUpdate gates the status label, the chronometer colour, and the used label
                // and icon, while the chronometer text is set on every tick.
                if (activity.needUpdate) {
                    activity.timeStatusText.setText(activity.lastSessionCount);
                }
                activity.chronometerText.setText(activity.chargeDurationText);
                if (activity.needUpdate) {
                    activity.chronometerText.setTextColor(ContextCompat.getColor(activity, activity.chargingStatus > 0 ? R.color.color_green : R.color.color_prb_battery_discharging));
                }
                activity.screenOnValueText.setText(activity.screenOnTimeText);
                if (!activity.screenOffTimeText.equalsIgnoreCase(activity.screenOffValueText.toString())) {
                    activity.screenOffValueText.setText(activity.screenOffTimeText);
                }
                if (!activity.sessionTimeText.equalsIgnoreCase(activity.usedValueText.toString())) {
                    activity.usedValueText.setText(activity.sessionTimeText);
                }
                if (activity.needUpdate) {
                    activity.usedLabelText.setText(activity.chargingStatus > 0 ? R.string.charged : R.string.battery_used);
                    activity.usedIcon.setImageResource(activity.chargingStatus > 0 ? R.drawable.ic_battery_charging : R.drawable.ic_battery_change);
                }
                // Panels refresh only when the status is not negative: step 12 refreshes the info
                // panel, and steps 13 to 15 refresh the detail panel.
                if (activity.chargingStatus >= 0 && activity.currentStep == 12) {
                    activity.updateInfoPanel(false);
                }
                if (activity.chargingStatus >= 0) {
                    if (activity.currentStep == 13 || activity.currentStep == 14 || activity.currentStep == 15) {
                        activity.updateDetailPanel(false);
                    }
                }
                // The tick reposts itself one second later; once updateHandler is null, the loop
                // ends after this run.
                if (activity.updateHandler != null) {
                    activity.updateHandler.postDelayed(this, 1000);
                }
                return;
            default:
                // The default action clears isStopped before reading the count.
                activity.isStopped = false;
                String cableCount = "";
                try {
                    File cableFile = new File("/efs/FactoryApp/batt_cable_count");
                    // The file is read only when canRead reports it readable; otherwise an error
                    // is logged and the count stays empty.
                    if (cableFile.canRead()) {
                        // Keep the last line of the file.
                        BufferedReader reader = new BufferedReader(new FileReader(cableFile));
                        String line = "";
                        while (true) {
                            String nextLine = reader.readLine();
                            if (nextLine == null) break;
                            line = nextLine;
                        }
                        reader.close();
                        cableCount = line;
                    } else {
                        Log.e("CpuUtils", "Error reading file: /efs/FactoryApp/batt_cable_count");
                    }
                } catch (Exception ignored) {
                }
                // An exception while reading, or an empty last line, leaves the count empty, so
                // both cases fall through to the stored counters.
                activity.sessionCountText = cableCount;
                // Without a readable count, sum the stored status counters.
                if (activity.sessionCountText.isEmpty()) {
                    // The three counters are added; for example, 10 healthy, 4 normal and 1 over
                    // give "15".
                    minutesDisplay = activity.dbHelper.getStaticInt("KEY_STATUS_HEALTHY");
                    screenOffSeconds = activity.dbHelper.getStaticInt("KEY_STATUS_NORMAL");
                    minutesTotal = activity.dbHelper.getStaticInt("KEY_STATUS_OVER");
                    activity.sessionCountText = String.format(Locale.getDefault(), "%d", minutesDisplay + screenOffSeconds + minutesTotal);
                }
                activity.chargeCountText.setText(activity.sessionCountText);
                // When the current step is 2, the content controller's value field shows the same
                // count.
                if (activity.currentStep == 2) {
                    activity.contentController.valueText.setText(activity.sessionCountText);
                }
                activity.updateRemainingTime();
                // Removes any pending posts of deviceRunnable from heartbeatHandler.
                activity.heartbeatHandler.removeCallbacks(activity.deviceRunnable);
        }
    }

    public BatteryMonitorUpdateTask(BatteryMonitorActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }
}
