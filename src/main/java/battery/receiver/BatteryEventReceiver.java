/*
 * Routes each broadcast to one owner object, picked by the integer kind, and writes the result
 * into that owner's fields or hands it to the owner's handler, executor or methods. The kinds map
 * to owners as follows: 0 is a NetworkMonitor, 1 an UpdateWorker, 2 a BatteryMonitorActivity, 3 a
 * SmartChargingActivity, 4 a BatteryInfoUpdater, and any other value a ChargingAnimService. Each
 * case casts target to the type its kind implies, so the constructor must pair them correctly or
 * onReceive throws ClassCastException. The battery cases read ACTION_BATTERY_CHANGED extras into
 * the owner and compare them with last-seen values to spot plug-type and level changes. Those
 * changes then drive view refreshes, notifications, reminders and charts.
 */
package battery.receiver;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import app.util.AppUtils;
import app.batteryinfo.BatteryInfoDetailPanel;
import app.battery.BatteryInfoUpdater;
import app.animation.BatteryActivityRunnable;
import app.worker.UpdateWorker;
import app.worker.UpdateWorkerRunnable;

import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.BatteryMonitorActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.SmartChargingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.service.ChargingAnimService;

import java.util.Locale;

/**
 * Keeps no state of its own beyond the owner and kind, so one instance serves exactly one owner
 * and every effect of a broadcast lands on that owner.
 */
public final class BatteryEventReceiver extends BroadcastReceiver {

    // Selects which kind of owner this receiver serves and how broadcasts are handled.
    public final int kind;
    /**
     * The owner each case updates; its runtime type must match the cast in the case for kind
     * (NetworkMonitor, UpdateWorker, BatteryMonitorActivity, SmartChargingActivity,
     * BatteryInfoUpdater, or ChargingAnimService for any other kind).
     */
    public final Object target;

    /**
     * Nothing checks that target and kind agree; a mismatch only surfaces as a ClassCastException
     * when the first broadcast arrives.
     */
    public BatteryEventReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 0, so airplane-mode and connectivity broadcasts are forwarded as messages to
     * the monitor's handler.
     */
    public BatteryEventReceiver(NetworkMonitor owner) {
        this.kind = 0;
        this.target = owner;
    }

    /**
     * Runs on the thread the receiver was registered with, which is the main thread unless a
     * scheduler handler was given, so each case works synchronously except where it posts to a
     * Handler or executor.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Read once so every case works on the same owner reference.
        Object owner = this.target;

        switch (this.kind) {
            case 0:
                // A null intent is ignored in this case; actions other than the two below also
                // fall through without effect.
                if (intent != null) {
                    String action = intent.getAction();
                    if ("android.intent.action.AIRPLANE_MODE".equals(action)) {
                        // Forwarded only when the extra is present, because getBooleanExtra would
                        // otherwise report false and the monitor would see airplane mode as off.
                        if (intent.hasExtra("state")) {
                            boolean state = intent.getBooleanExtra("state", false);
                            NetworkMonitor monitor = (NetworkMonitor) owner;
                            Handler handler = monitor.handler;
                            // Message what 10 carries the state in arg1 as 1 for on and 0 for off;
                            // the monitor's handler decides what to do on its own looper.
                            Message message = handler.obtainMessage(10, state ? 1 : 0, 0);
                            handler.sendMessage(message);
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                        // getActiveNetworkInfo returns null when there is no active network, and
                        // that null is passed on unchanged as the obj of message what 9, so the
                        // handler must accept a null.
                        NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity"))
                                .getActiveNetworkInfo();
                        NetworkMonitor monitor = (NetworkMonitor) owner;
                        Handler handler = monitor.handler;
                        Message message = handler.obtainMessage(9, info);
                        handler.sendMessage(message);
                    }
                }
                break;
            case 1: {
                // Any broadcast, whatever its action or extras, queues an UpdateWorkerRunnable of
                // mode 2 on the shared static executor, so the work runs off the receiver's
                // thread.
                UpdateWorker worker = (UpdateWorker) owner;
                UpdateWorkerRunnable task = new UpdateWorkerRunnable(worker, 2);
                UpdateWorker.executor.execute(task);
                break;
            }
            case 2:
                updateBatteryInfo(context, intent);
                break;
            case 3: {
                // Broadcasts without an action are dropped; only ACTION_USER_PRESENT, sent when
                // the keyguard is dismissed, reaches the activity.
                if (intent == null || intent.getAction() == null) return;
                if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                    SmartChargingActivity activity = (SmartChargingActivity) owner;
                    // The unlocked flag is set before showInterstitialOrSetup, so it stays set even
                    // if the scan flow throws.
                    activity.isPhoneUnlocked = true;
                    try {
                        // Any exception from the activity is swallowed so it cannot escape
                        // onReceive.
                        activity.showInterstitialOrSetup();
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            case 4: {
                if (context != null && intent != null && intent.getAction() != null) {
                    if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                        BatteryInfoUpdater updater = (BatteryInfoUpdater) owner;

                        // Missing extras fall back to 0, except plug type, which falls back to -1
                        // and so also counts as a change against a stored 0.
                        updater.batteryLevel = intent.getIntExtra(
                                BatteryManager.EXTRA_LEVEL, 0);
                        updater.plugType = intent.getIntExtra(
                                BatteryManager.EXTRA_PLUGGED, -1);
                        // EXTRA_TEMPERATURE is in tenths of a degree Celsius; for example 315
                        // becomes 31.5f.
                        updater.temperature = intent.getIntExtra(
                                BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
                        // Stored as delivered, usually millivolts, and converted in place a few
                        // lines below.
                        updater.voltage = intent.getIntExtra(
                                BatteryManager.EXTRA_VOLTAGE, 0);
                        updater.chargeStatus = intent.getIntExtra(
                                BatteryManager.EXTRA_STATUS, 0);
                        updater.healthStatus = intent.getIntExtra(
                                BatteryManager.EXTRA_HEALTH, 0);

                        Log.i("dev.tag", "BATTERY_PLUGGED_TYPE 1 = " + updater.plugType);
                        // computeChargeTimeRemaining exists only from API 28; below that
                        // chargeStartTime keeps whatever value it held before.
                        if (Build.VERSION.SDK_INT >= 28) {
                            updater.chargeStartTime = updater.batteryManager.computeChargeTimeRemaining();
                        }
                        // Millivolts to volts
                        if (updater.voltage > 100.0f) {
                            // For example 4200 becomes 4.2; a reading of 100 or less is taken as
                            // already in volts and left unchanged.
                            updater.voltage /= 1000.0f;
                        }
                        // lastLevel holds the plug type from the previous broadcast. A change,
                        // such as 0 to 1 on plugging in, sets charging and forceRefresh. The next
                        // broadcast with the same plug type clears charging, so charging is true
                        // only on the broadcast where the plug type changed.
                        if (updater.lastLevel != updater.plugType) {
                            updater.charging = true;
                            updater.forceRefresh = true;
                            updater.lastLevel = updater.plugType;
                        } else {
                            updater.charging = false;
                        }
                        // lastPlugged holds the last seen level; needsRefresh is only set here and
                        // never cleared in this case.
                        if (updater.lastPlugged != updater.batteryLevel) {
                            updater.needsRefresh = true;
                            updater.lastPlugged = updater.batteryLevel;
                        }

                        // Runs after the flags above are set, so the view update sees this
                        // broadcast's change state.
                        updater.updateViews(false);

                        // Only on a plug-type change: the updater reschedules itself, and a
                        // BatteryActivity owner gets a mode-1 BatteryActivityRunnable 500 ms later
                        // on the main looper.
                        if (updater.charging) {
                            BatteryInfoUpdater.scheduleUpdate(updater);
                            if (updater.activity instanceof BatteryActivity) {
                                BatteryActivity activity = (BatteryActivity) updater.activity;
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new BatteryActivityRunnable(activity, 1), 500);
                            }
                        }
                    } else if (intent.getAction().equals("BH_UPDATE_TIME_COUNT_CHARGING")) {
                        // The custom action only reschedules the updater and reads no extras.
                        BatteryInfoUpdater.scheduleUpdate((BatteryInfoUpdater) owner);
                    }
                }
                break;
            }
            default: {
                // Every kind not matched above lands here, so the owner must be a
                // ChargingAnimService.
                if (context == null || intent == null) return;
                ChargingAnimService service = (ChargingAnimService) owner;
                // The whole action switch and the final updateAntiTheft share one try, so an
                // exception at any step skips the rest of that broadcast, including the widget
                // update, and is dropped.
                if (service.getApplicationContext() != null && intent.getAction() != null) {
                    try {
                        switch (intent.getAction()) {
                            case Intent.ACTION_BATTERY_CHANGED: {
                                // Each ACTION_BATTERY_CHANGED overwrites these service fields;
                                // pendingCount holds EXTRA_STATUS, not a count, with -1 when it is
                                // missing.
                                service.chargeMode = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                                service.batteryPercent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                                service.batteryTemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
                                service.pendingCount = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                                service.batteryVoltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                                service.batteryHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                                // The foreground notification is refreshed with the new values
                                // before any alarm logic below runs.
                                ChargingAnimService.updateForegroundNotification(service);

                                int percent = service.batteryPercent;
                                float temp = service.batteryTemp;
                                float voltage = service.batteryVoltage;
                                // Converted into a local only; service.batteryVoltage keeps the
                                // raw reading, so the next broadcast starts from millivolts again.
                                if (voltage > 100.0f) voltage /= 1000.0f;
                                // History gets the converted voltage and the current as read at
                                // this moment, together with the raw status code.
                                ChargingAnimService.recordBatteryHistory(service, context, percent, temp, voltage,
                                        ChargingAnimService.readCurrent(service), service.pendingCount);
                                // Plug types are 1 or more when a charger is attached; 0 means on
                                // battery and -1 means the extra was missing, and both take the
                                // unplugged branch.
                                if (service.chargeMode >= 1) {
                                    service.alarmActive = false;
                                    // This flag latches, so the smart-charging prompt fires once
                                    // per plug-in; the unplugged branch clears it again.
                                    if (!service.dataStore.getStaticBoolean("KEY_CHARGING_MONITOR_STARTED")) {
                                        service.dataStore.setStaticBoolean("KEY_CHARGING_MONITOR_STARTED", true);
                                        Context appCtx = service.appContext;
                                        // Below API 29 the overlay permission is not checked and
                                        // hasOverlay is true; from 29 it equals
                                        // Settings.canDrawOverlays.
                                        boolean hasOverlay = Build.VERSION.SDK_INT >= 29
                                                && !Settings.canDrawOverlays(appCtx) ? false : true;
                                        // With both overlay access and the preference, the
                                        // activity opens; otherwise notification 1091 carries the
                                        // same prompt.
                                        if (hasOverlay && service.dataStore.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE")) {
                                            service.openSmartCharging();
                                        } else {
                                            int iconRes = R.drawable.ic_ds_smart_charge;
                                            String text = service.getString(R.string.new_charge_faster_now_content);
                                            service.postNotification(1091, iconRes, R.drawable.shape_status_healthy, iconRes,
                                                    service.getString(R.string.smart_charging), text, 1);
                                        }
                                        // Plugging in withdraws the low-battery notification 1092
                                        // and re-arms the low alarm for the next discharge.
                                        service.cancelNotification(1092);
                                        service.dataStore.setStaticBoolean("KEY_BATTERY_LOW_NOTIFIED", false);
                                    }
                                } else {
                                    service.cancelNotification(1091);
                                    service.dataStore.setStaticBoolean("KEY_CHARGING_MONITOR_STARTED", false);
                                    // For example, with a threshold of 15 and the alarm enabled,
                                    // an unplugged level of 15 posts 1092 once;
                                    // KEY_BATTERY_LOW_NOTIFIED then blocks repeats until a plug-in
                                    // clears it.
                                    int lowThreshold = service.dataStore.getStaticInt("KEY_BATTERY_LOW_LEVEL");
                                    if (service.dataStore.getStaticBoolean("KEY_BATTERY_LOW_ALARM_ENABLE")
                                            && service.batteryPercent <= lowThreshold
                                            && !service.dataStore.getStaticBoolean("KEY_BATTERY_LOW_NOTIFIED")) {
                                        service.dataStore.setStaticBoolean("KEY_BATTERY_LOW_NOTIFIED", true);
                                        int iconRes = R.drawable.ic_ds_extend_battery_on;
                                        String text = service.getString(R.string.touch_for_extend_battery_life);
                                        service.postNotification(1092, iconRes, R.drawable.shape_status_over, iconRes,
                                                service.getString(R.string.battery_low), text, 2);
                                        // Queues charge event 0 half a second after the
                                        // low-battery notification is posted.
                                        service.scheduleChargeEvent(0, 500L);
                                    }
                                }
                                // Below 100 the threshold is a percentage, so 90 matches at a
                                // level of 90 or more. Exactly 100 instead waits for status 5,
                                // BatteryManager.BATTERY_STATUS_FULL. A value above 100 never
                                // matches.
                                int fullThreshold = service.dataStore.getStaticInt("KEY_BATTERY_FULL_REMIND_LEVEL");
                                if ((fullThreshold < 100 && service.batteryPercent >= fullThreshold)
                                        || (fullThreshold == 100 && service.pendingCount == 5)) {
                                    if (service.chargeMode >= 1) {
                                        if (service.dataStore.getStaticBoolean("KEY_FULL_CHARGING_REMINDER_ENABLE")) {
                                            // With the reminder enabled, the dialog shows on the
                                            // first match after KEY_FULL_CHARGING_REMINDED was
                                            // cleared. With snooze on, it repeats once more than
                                            // 900000 ms (15 minutes) have passed since
                                            // lastUpdateTime. Without snooze it shows once per
                                            // charge.
                                            boolean snoozeActive = service.dataStore.getStaticBoolean("KEY_FULL_REMINDER_SNOOZE");
                                            boolean needsReminder = !service.dataStore.getStaticBoolean("KEY_FULL_CHARGING_REMINDED")
                                                    || (snoozeActive && System.currentTimeMillis() - service.lastUpdateTime > 900000);
                                            if (needsReminder) {
                                                service.dataStore.setStaticBoolean("KEY_FULL_CHARGING_REMINDED", true);
                                                service.lastUpdateTime = System.currentTimeMillis();
                                                service.showFullDialog();
                                            }
                                        } else if (System.currentTimeMillis() - service.lastUpdateTime > 900000) {
                                            service.lastUpdateTime = System.currentTimeMillis();
                                            service.showFullNotification();
                                        }
                                    }
                                }
                                // Unplugging stops the full alarm and re-arms the reminder;
                                // lastUpdateTime 0 makes the next 15-minute check pass at once.
                                if (service.chargeMode < 1) {
                                    service.stopFullAlarm();
                                    service.lastUpdateTime = 0L;
                                    service.dataStore.setStaticBoolean("KEY_FULL_CHARGING_REMINDED", false);
                                }
                                // Called on every battery broadcast, whether or not a dialog was
                                // just shown.
                                service.updateDialogProgress();
                                // For example, with a threshold of 45, a reading of 45.0 or more
                                // posts 1096 once. The alarm re-arms only below 44.0, and readings
                                // from 44.0 up to 45.0 change nothing.
                                int tempThreshold = service.dataStore.getStaticInt("KEY_BATTERY_TEMP_LEVEL");
                                if (service.batteryTemp >= tempThreshold) {
                                    if (service.dataStore.getStaticBoolean("KEY_BATTERY_TEMP_ALARM_ENABLE")
                                            && !service.dataStore.getStaticBoolean("KEY_BATTERY_TEMP_NOTIFIED")) {
                                        service.dataStore.setStaticBoolean("KEY_BATTERY_TEMP_NOTIFIED", true);
                                        int iconRes = R.drawable.ic_ds_over_temperature_on;
                                        String text = service.getString(R.string.temp_high_des);
                                        service.postNotification(1096, iconRes, R.drawable.shape_status_over, iconRes,
                                                service.getString(R.string.temp_high), text, 6);
                                        service.scheduleChargeEvent(1, 500L);
                                    }
                                } else if (service.batteryTemp < tempThreshold - 1) {
                                    // One degree of hysteresis before the alarm may fire again
                                    service.dataStore.setStaticBoolean("KEY_BATTERY_TEMP_NOTIFIED", false);
                                    // Clearing the flag and cancelling 1096 together lets a later
                                    // rise past the threshold post a fresh notification.
                                    service.cancelNotification(1096);
                                }
                                ChargingAnimService.updateWidget(service, context);
                                break;
                            }
                            case "BH_BROADCAST_UPDATE_WIDGET_BATTERY":
                                ChargingAnimService.updateWidget(service, context);
                                break;
                            case Intent.ACTION_SCREEN_ON:
                                // Stats are computed only when a screen-off was recorded first,
                                // and the flag is cleared so a second screen-on does not count
                                // them twice.
                                if (service.screenOffTracked) {
                                    service.screenOffTracked = false;
                                    service.updateScreenOffStats();
                                }
                                break;
                            case Intent.ACTION_SCREEN_OFF:
                                // Saves the time together with the level and capacity from the
                                // most recent battery broadcast, not a fresh reading.
                                service.screenOffTracked = true;
                                service.dataStore.setStaticLong(System.currentTimeMillis(), "KEY_LAST_TIME_SCREEN_OFF");
                                service.dataStore.setStaticInt(service.batteryPercent, "KEY_LAST_LEVEL_SCREEN_OFF");
                                service.dataStore.setStaticLong(service.batteryCapacity, "KEY_LAST_CAPACITY_SCREEN_OFF");
                                // phoneUnlocked is static, so its value is shared by every service
                                // instance and reader in the process.
                                ChargingAnimService.phoneUnlocked = false;
                                break;
                            case Intent.ACTION_USER_PRESENT:
                                ChargingAnimService.phoneUnlocked = true;
                                break;
                            case "BH_BROADCAST_ANTI_THEFT":
                                // Only a broadcast carrying the stop extra as true changes
                                // anything here; others still reach updateAntiTheft below.
                                if (intent.getBooleanExtra("BH_BROADCAST_ANTI_THEFT_STOP_ALERTS", false)) {
                                    service.dataStore.setStaticBoolean("COLUMN_ANTI_THEFT_ALERTS_RUNNING", false);
                                    service.dialogShowing = false;
                                    // The timer may never have been started, hence the null check
                                    // before cancelling.
                                    if (service.countDownTimer != null) {
                                        service.countDownTimer.cancel();
                                    }
                                    ChargingAnimService.stopAlerts(service);
                                    service.cancelNotification(1094);
                                }
                                break;
                            case "BH_TOOLBAR_NOTIFICATION_UPDATE":
                                ChargingAnimService.updateForegroundNotification(service);
                                break;
                            case "android.os.action.DEVICE_IDLE_MODE_CHANGED":
                                ChargingAnimService.handleIdleMode(service);
                                break;
                            case "BH_HIDE_FULL_DIALOG": {
                                // Nulling the field after dismissing makes a repeated hide
                                // broadcast a no-op.
                                Dialog dialog = service.fullDialog;
                                if (dialog != null && dialog.isShowing()) {
                                    service.fullDialog.dismiss();
                                    service.fullDialog = null;
                                }
                                break;
                            }
                        }
                        // Runs after every action in this switch, matched or not, as long as no
                        // earlier step threw.
                        ChargingAnimService.updateAntiTheft(service);
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
        }
    }

    /**
     * Fills the BatteryMonitorActivity from one ACTION_BATTERY_CHANGED broadcast. It stores the
     * raw extras, detects plug-type and level changes, then updates texts, colors, remaining time
     * and three rolling charts. The detail panel is touched only when currentStep names the card
     * shown: 11 level, 0 health, 7 voltage, 6 temperature, 4 charger, 3 status, 8 current and 10
     * speed title.
     */
    private void updateBatteryInfo(Context context, Intent intent) {
        if (context == null) return;
        BatteryMonitorActivity activity = (BatteryMonitorActivity) target;
        // Returns early for an intent with no extras, which also keeps the EXTRA_TECHNOLOGY lookup
        // below from dereferencing a null Bundle.
        if (activity.getApplicationContext() == null || intent.getExtras() == null
                || intent.getAction() == null) return;
        if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
            boolean pluggedChanged;
            activity.chargingStatus = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            activity.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Tenths of a degree become degrees, so 287 becomes 28.7f.
            activity.lastTemperature = ((float) intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)) / 10.0f;
            activity.lastVoltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            activity.chargeLevelState = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            // The technology string comes straight from the Bundle and is null if the extra is
            // absent.
            activity.batteryTypeText = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
            // pluggedChanged stays true only for the broadcast on which the plug type changed.
            // needUpdate is set here and never cleared in this method.
            if (activity.lastStatus != activity.chargingStatus) {
                pluggedChanged = true;
                activity.needUpdate = true;
                activity.lastStatus = activity.chargingStatus;
            } else {
                pluggedChanged = false;
            }
            // A level change marks the time estimate dirty; the flag is not cleared in this
            // method.
            if (activity.lastBatteryLevel != activity.batteryLevel) {
                activity.isTimeDirty = true;
                activity.lastBatteryLevel = activity.batteryLevel;
            }
            // Readings are refreshed first, then the temperature update is posted, then a refresh
            // is scheduled 500 ms later.
            activity.updateBatteryReadings(false);
            BatteryMonitorActivity.postTemperatureUpdate(activity);
            activity.scheduleRefresh(500);
            activity.levelPercentText.setText(String.format(Locale.getDefault(), activity.getString(R.string.available), activity.batteryLevel));
            activity.levelText = String.format(Locale.getDefault(), "%d%%", activity.batteryLevel);
            activity.waveProgress.setProgress(activity.batteryLevel);
            // A level of 20 or below takes the over color, so 20 is shown as a warning and 21 is
            // not.
            if (activity.batteryLevel <= 20) {
                activity.levelColor = R.color.color_battery_charge_over;
                activity.waveProgress.setWaveColor(ContextCompat.getColor(activity, R.color.color_battery_charge_over));
            } else {
                activity.levelColor = R.color.color_progress_wave_battery_info;
                activity.waveProgress.setWaveColor(ContextCompat.getColor(activity, R.color.color_progress_wave_battery_info));
            }
            if (activity.currentStep == 11) {
                activity.contentController.setInfoValue(activity.levelColor, activity.levelText);
            }
            // Codes 1 to 7 are BatteryManager.BATTERY_HEALTH_* from unknown to cold. Any other
            // value, such as 0 when the extra is missing, leaves the previous text and color in
            // place.
            switch (health) {
                case 1:
                    activity.healthValueText = activity.getString(R.string.health_unknown);
                    activity.healthColor = R.color.color_green;
                    break;
                case 2:
                    activity.healthValueText = activity.getString(R.string.battery_health_good);
                    activity.healthColor = R.color.color_green;
                    break;
                case 3:
                    activity.healthValueText = activity.getString(R.string.battery_health_overheat);
                    activity.healthColor = R.color.color_tv_model_value_warning;
                    break;
                case 4:
                    activity.healthValueText = activity.getString(R.string.battery_health_dead);
                    activity.healthColor = R.color.color_tv_model_value_warning;
                    break;
                case 5:
                    activity.healthValueText = activity.getString(R.string.battery_health_over_voltage);
                    activity.healthColor = R.color.color_tv_model_value_warning;
                    break;
                case 6:
                    activity.healthValueText = activity.getString(R.string.health_failure);
                    activity.healthColor = R.color.color_tv_model_value_warning;
                    break;
                case 7:
                    activity.healthValueText = activity.getString(R.string.battery_health_Cold);
                    activity.healthColor = R.color.color_green;
                    break;
            }
            activity.healthyValueText.setText(activity.healthValueText);
            activity.healthyValueText.setTextColor(ContextCompat.getColor(activity, activity.healthColor));
            if (activity.currentStep == 0) {
                activity.contentController.setInfoValue(activity.healthColor, activity.healthValueText);
            }
            Locale locale = Locale.getDefault();
            StringBuilder sb = new StringBuilder("%.1f");
            sb.append(activity.getString(R.string.voltage_unit));
            // Millivolts to volts
            float voltage = activity.lastVoltage > 100.0f ? activity.lastVoltage / 1000.0f : activity.lastVoltage;
            // The pattern is "%.1f" plus the unit string, so 4200 mV prints as 4.2 followed by the
            // unit, with the decimal separator of the default locale.
            activity.voltageText = String.format(locale, sb.toString(), Float.valueOf(voltage));
            activity.voltValueText.setText(activity.voltageText);
            if (activity.currentStep == 7) {
                activity.contentController.valueText.setText(activity.voltageText);
            }
            // Bands: below 45 is green, 45 up to below 55 is yellow, and 55 or more is the warning
            // color; for example 50.0 is yellow.
            if (activity.lastTemperature < 45.0f) {
                activity.temperatureColor = R.color.color_green;
            } else if (activity.lastTemperature < 55.0f) {
                activity.temperatureColor = R.color.color_yellow;
            } else {
                activity.temperatureColor = R.color.color_warning;
            }
            // useCelsius picks the Celsius format directly or the Fahrenheit format via
            // AppUtils.celsiusToFahrenheit on the same stored reading.
            activity.temperatureText = activity.useCelsius ? String.format(Locale.getDefault(), activity.getString(R.string.temperature_c_f), Double.valueOf(activity.lastTemperature)) : String.format(Locale.getDefault(), activity.getString(R.string.temperature_f_f), Float.valueOf(AppUtils.celsiusToFahrenheit(activity.lastTemperature)));
            activity.temperatureValueText.setText(activity.temperatureText);
            activity.temperatureValueText.setTextColor(ContextCompat.getColor(activity, activity.temperatureColor));
            if (activity.currentStep == 6) {
                activity.contentController.setInfoValue(activity.temperatureColor, activity.temperatureText);
            }
            // Charging visuals change only on the broadcast where the plug type changed; -1 and 0
            // both take the discharging branch.
            if (pluggedChanged) {
                if (activity.chargingStatus > 0) {
                    activity.chargingIcon.setVisibility(View.VISIBLE);
                    Animation blinkAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_blink);
                    activity.chargingIcon.startAnimation(blinkAnim);
                    activity.timeText.setText(R.string.estimated_time_remaining_battery);
                    activity.chargingSpeedLabel.setText(R.string.charging_speed);
                    if (activity.currentStep == 10) {
                        activity.contentController.titleText.setText(R.string.charging_speed);
                    }
                } else {
                    activity.chargingIcon.clearAnimation();
                    activity.chargingIcon.setVisibility(View.GONE);
                    activity.timeText.setText(R.string.circle_container_top_description);
                    activity.chargingSpeedLabel.setText(R.string.discharging_speed);
                    if (activity.currentStep == 10) {
                        activity.contentController.titleText.setText(R.string.discharging_speed);
                    }
                }
            }
            if (pluggedChanged) {
                // Plug types 1, 2, 4 and 8 are BatteryManager's AC, USB, wireless and dock values.
                // Any other value, including -1, leaves the previous charger text and icon.
                switch (activity.chargingStatus) {
                    case 0:
                        activity.chargingTypeText.setVisibility(View.INVISIBLE);
                        activity.chargerTypeText = activity.getString(R.string.battery_un_charged);
                        activity.chargerIcon = R.drawable.ic_power_off;
                        break;
                    case 1:
                        StringBuilder sb2 = new StringBuilder("(");
                        sb2.append(activity.getString(R.string.charger_connected));
                        sb2.append(")");
                        activity.chargingTypeText.setText(sb2.toString());
                        activity.chargingTypeText.setVisibility(View.VISIBLE);
                        activity.chargerTypeText = activity.getString(R.string.ac_charging);
                        activity.chargerIcon = R.drawable.ic_electrical_services;
                        break;
                    case 2:
                        StringBuilder sb3 = new StringBuilder("(");
                        sb3.append(activity.getString(R.string.usb_connected));
                        sb3.append(")");
                        activity.chargingTypeText.setText(sb3.toString());
                        activity.chargingTypeText.setVisibility(View.VISIBLE);
                        activity.chargerTypeText = activity.getString(R.string.usb_charging);
                        activity.chargerIcon = R.drawable.ic_usb;
                        break;
                    case 4:
                        StringBuilder sb4 = new StringBuilder("(");
                        sb4.append(activity.getString(R.string.charging_wirelessly));
                        sb4.append(")");
                        activity.chargingTypeText.setText(sb4.toString());
                        activity.chargingTypeText.setVisibility(View.VISIBLE);
                        activity.chargerTypeText = activity.getString(R.string.charging_wirelessly);
                        activity.chargerIcon = R.drawable.ic_lightning_stand;
                        break;
                    case 8:
                        StringBuilder sb5 = new StringBuilder("(");
                        sb5.append(activity.getString(R.string.dock_charging));
                        sb5.append(")");
                        activity.chargingTypeText.setText(sb5.toString());
                        activity.chargingTypeText.setVisibility(View.VISIBLE);
                        activity.chargerTypeText = activity.getString(R.string.dock_charging);
                        activity.chargerIcon = R.drawable.ic_dock;
                        break;
                }
            }
            // Applied on every broadcast from the fields, which only change when the plug type
            // changes, so the last charger description persists between changes.
            activity.chargingStatusText.setText(activity.chargerTypeText);
            activity.chargingStatusIcon.setImageResource(activity.chargerIcon);
            if (activity.currentStep == 4) {
                BatteryInfoDetailPanel panel = activity.contentController;
                int i5 = activity.chargerIcon;
                String str = activity.chargerTypeText;
                panel.iconImage.setImageResource(i5);
                panel.valueText.setText(str);
            }
            // Codes 1 to 5 are BatteryManager.BATTERY_STATUS_* from unknown to full; other values
            // keep the previous text and icon.
            switch (activity.chargeLevelState) {
                case 1:
                    activity.batteryStatusText = activity.getString(R.string.battery_unknown);
                    activity.batteryStatusIcon = R.drawable.ic_battery_unknown;
                    break;
                case 2:
                    activity.batteryStatusText = activity.getString(R.string.battery_charging);
                    activity.batteryStatusIcon = R.drawable.ic_battery_charging;
                    break;
                case 3:
                    activity.batteryStatusText = activity.getString(R.string.battery_discharging);
                    activity.batteryStatusIcon = R.drawable.ic_discharging;
                    break;
                case 4:
                    activity.batteryStatusText = activity.getString(R.string.battery_not_charging);
                    activity.batteryStatusIcon = R.drawable.ic_discharging;
                    break;
                case 5:
                    activity.batteryStatusText = activity.getString(R.string.fully_charged);
                    activity.batteryStatusIcon = R.drawable.ic_battery_charging;
                    break;
            }
            activity.statusText.setText(activity.batteryStatusText);
            activity.statusIcon.setImageResource(activity.batteryStatusIcon);
            if (activity.currentStep == 3) {
                BatteryInfoDetailPanel panel2 = activity.contentController;
                int i9 = activity.batteryStatusIcon;
                String str2 = activity.batteryStatusText;
                panel2.iconImage.setImageResource(i9);
                panel2.valueText.setText(str2);
            }
            activity.typeValueText.setText(activity.batteryTypeText);
            // On a plug change the remaining time is blanked and recomputed 1000 ms later.
            // removeCallbacks first stops rapid plug toggles from queuing several runs. The
            // Handler is created lazily on the calling thread's looper.
            if (pluggedChanged) {
                activity.needTimeRefresh = true;
                if (activity.receiverHandler == null) {
                    activity.receiverHandler = new Handler();
                }
                activity.receiverHandler.removeCallbacks(activity.remainingTimeRunnable);
                activity.timeLeftText.setText("_ _ _ _");
                activity.receiverHandler.postDelayed(activity.remainingTimeRunnable, 1000);
            } else {
                // Without a plug change, the remaining time is updated straight away instead of
                // through the delayed runnable.
                activity.updateRemainingTime();
            }
            try {
                // Each chart block has its own try, so a failure in one leaves the others and the
                // texts above intact. A reading of exactly 0.0 is replaced by 20.0 after the text
                // was formatted, so the label can show 0.0 while the chart gets 20.0.
                if (activity.lastTemperature == 0.0f) {
                    activity.lastTemperature = 20.0f;
                }
                // Pre-fill the history so the chart starts with a full window of points
                if (activity.temperatureHistory.isEmpty()) {
                    // The first point is repeated 30 times; afterwards the list grows by one per
                    // broadcast, and nothing in this method trims it.
                    for (int i = 0; i < 30; i++) {
                        activity.temperatureHistory.add(Float.valueOf(activity.lastTemperature));
                    }
                } else {
                    activity.temperatureHistory.add(Float.valueOf(activity.lastTemperature));
                }
                // After the first broadcast the same LineData object is reused: its values are
                // cleared and a fresh data set built from the whole history is added.
                if (activity.temperatureData != null) {
                    activity.temperatureData.clearValues();
                    activity.temperatureData.addDataSet(activity.createTemperatureDataSet(activity.buildTemperatureEntries()));
                } else {
                    ILineDataSet[] lineDataSetArr = {activity.createTemperatureDataSet(activity.buildTemperatureEntries())};
                    LineData lineData = new LineData(lineDataSetArr);
                    activity.temperatureData = lineData;
                }
                // The chart is prepared before setData, and notifyDataSetChanged plus invalidate
                // make it redraw with the new points.
                activity.updateTemperatureChart();
                activity.temperatureChart.setData(activity.temperatureData);
                activity.temperatureChart.notifyDataSetChanged();
                activity.temperatureChart.invalidate();
            } catch (Exception ignored) {
            }
            try {
                // Same pattern as temperature, but points are stored in volts using the same
                // greater-than-100 millivolt rule.
                if (activity.voltageHistory.isEmpty()) {
                    for (int i = 0; i < 30; i++) {
                        activity.voltageHistory.add(Float.valueOf(activity.lastVoltage > 100.0f ? activity.lastVoltage / 1000.0f : activity.lastVoltage));
                    }
                } else {
                    activity.voltageHistory.add(Float.valueOf(activity.lastVoltage > 100.0f ? activity.lastVoltage / 1000.0f : activity.lastVoltage));
                }
                if (activity.voltageData != null) {
                    activity.voltageData.clearValues();
                    // The voltage data set is built with createTemperatureDataSet, so it shares
                    // that method's styling.
                    activity.voltageData.addDataSet(activity.createTemperatureDataSet(activity.buildVoltageEntries()));
                } else {
                    ILineDataSet[] lineDataSetArr2 = {activity.createTemperatureDataSet(activity.buildVoltageEntries())};
                    LineData lineData2 = new LineData(lineDataSetArr2);
                    activity.voltageData = lineData2;
                }
                activity.updateVoltageChart();
                activity.voltageChart.setData(activity.voltageData);
                activity.voltageChart.notifyDataSetChanged();
                activity.voltageChart.invalidate();
            } catch (Exception ignored) {
            }
            try {
                // currentNow is not read from this intent; it is whatever value the activity
                // already holds, formatted for example as -350mA.
                String format = String.format(Locale.getDefault(), "%dmA", activity.currentNow);
                activity.currentText = format;
                activity.currentAverageStatusText.setText(format);
                if (activity.currentNow < 0) {
                    activity.currentColor = R.color.color_warning;
                } else {
                    activity.currentColor = R.color.color_green;
                }
                activity.currentAverageStatusText.setTextColor(ContextCompat.getColor(activity, activity.currentColor));
                if (activity.currentStep == 8) {
                    activity.contentController.setInfoValue(activity.currentColor, activity.currentText);
                }
                // Negative current takes the warning color; the history is seeded with 30 copies
                // the same way as the other charts.
                if (activity.currentHistory.isEmpty()) {
                    for (int i2 = 0; i2 < 30; i2++) {
                        activity.currentHistory.add(Long.valueOf(activity.currentNow));
                    }
                } else {
                    activity.currentHistory.add(Long.valueOf(activity.currentNow));
                }
                // Here the chart is prepared before the data object is rebuilt, and setData then
                // attaches the rebuilt or reused LineData.
                activity.updateCurrentChart();
                if (activity.currentData != null) {
                    activity.currentData.clearValues();
                    activity.currentData.addDataSet(activity.createCurrentDataSet(activity.buildCurrentEntries()));
                } else {
                    ILineDataSet[] lineDataSetArr3 = {activity.createCurrentDataSet(activity.buildCurrentEntries())};
                    LineData lineData3 = new LineData(lineDataSetArr3);
                    activity.currentData = lineData3;
                }
                activity.currentChart.setData(activity.currentData);
                activity.currentChart.notifyDataSetChanged();
                activity.currentChart.invalidate();
            } catch (Exception ignored) {
            }
        } else if (intent.getAction().equals("BH_UPDATE_TIME_COUNT_CHARGING")) {
            // The custom action only reposts the temperature update and leaves every other field
            // untouched.
            BatteryMonitorActivity.postTemperatureUpdate(activity);
        }
    }
}
