/*
 * Runs as a long-lived Android service that turns battery, screen, idle-mode and app broadcasts
 * into stored history, charge and discharge session summaries, notifications, a home-screen widget
 * and full-charge or anti-theft alerts. One BatteryEventReceiver and two AlarmTask runnables are
 * built with a reference to this service, and the static helpers take the service as their first
 * argument, so all working state lives in its public fields and in the AppDataBase key-value
 * store. recordBatteryHistory finds plug and unplug edges from the persisted KEY_IS_CHARGING flag,
 * closes the previous session and queues delayed plug or unplug events through
 * scheduleChargeEvent. readCurrent normalises the reported current, and the dialog, sound,
 * vibration and torch helpers drive the alerts. onCreate must run before any helper, because they
 * all use dataStore and its executor.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.service;

import app.util.AppUtils;

import battery.receiver.BatteryEventReceiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.internal.ads.f;
import com.safedk.android.utils.Logger;

import comparator.RecordComparator;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.SplashScreenActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory.ActivityBatteryHistory;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.BatteryMonitorActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.SmartChargingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.widget.BatteryWidgetProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ads2.DeferredActionRunner;

import text.StringUtils;

import model.BatterySessionSummary;
import model.DataPoint;

import app.battery2.AppDataBase;
import app.battery2.BatteryHistoryInsertTask;
import app.battery2.BatteryHistoryTask;

import app.alarm.ActionClickListener;
import app.alarm.AlarmChannels;
import app.alarm.AlarmTask;
import app.alarm.AlarmWorkerThread;
import app.alarm.PlaybackCompletionListener;
import app.alarm.SeekCompleteListener;

import app.dialogs.ChartStyle;
import app.dialogs.DialogCancelListener;

import time.DateUtils;

public class ChargingAnimService extends Service {
    /**
     * Static, so shared by every instance of the service. updateAntiTheft sets it on the call that
     * sees the charging mode fall to 0 and clears it on the next call; while it is true, another
     * such fall does not schedule the alert again.
     */
    public static boolean antiTheftAlertPending = false;
    /**
     * Read by updateAntiTheft and passed to launched screens as EXTRA_IS_PHONE_UNLOCKED. It starts
     * true and nothing in this class changes it.
     */
    public static boolean phoneUnlocked = true;
    public PowerManager powerManager;
    /**
     * Cached design capacity for refreshCapacity's fallback; 0.0 means it has not been fetched
     * yet, so AppUtils is asked at most once while the value stays non-zero.
     */
    public double designCapacity = 0.0;
    public SharedPreferences configPrefs = null;
    public Context appContext;
    public AppDataBase dataStore;
    public AudioManager audioManager;
    public MediaPlayer ringPlayer;
    public MediaPlayer alarmPlayer;
    public CameraManager cameraManager;
    public AlertDialog fullDialog;
    /**
     * Music-stream volume that stopAlerts puts back. savedVolume below is a separate value:
     * showFullDialog captures it and stopFullAlarm and onSoundCompleted restore it.
     */
    public int restoreVolume = 0;
    public int savedVolume;
    /**
     * Alert worker threads; stopAlerts interrupts each one that is set and nulls the reference, so
     * a later alert starts from a clean state.
     */
    public AlarmWorkerThread flashThread = null;
    public AlarmWorkerThread vibrationThread = null;
    public AlarmWorkerThread ringThread = null;
    public boolean alarmActive;
    public boolean alarmRunning = false;
    public boolean dialogShowing = false;
    /**
     * Completed plays of the full-charge sound in the current reminder. onSoundCompleted replays
     * while it is below 2, and showFullDialog resets it only once it has reached 2.
     */
    public int playCount = 0;
    public boolean vibrateEnabled;
    public TextView percentText;
    public ProgressBar progressBar;
    public long lastUpdateTime = 0L;
    /**
     * Charging mode seen on the previous updateAntiTheft call; compared with chargeMode to spot
     * the moment the device is unplugged.
     */
    public int previousChargeMode = 0;
    /**
     * Latest charging mode. Code here treats values above 0 as plugged in and exactly 0 as
     * unplugged; the starting -1 passes every "<= 0" test but none of the "== 0" tests.
     */
    public int chargeMode = -1;
    /**
     * True while a screen-off interval is open; recordBatteryHistory closes it with
     * updateScreenOffStats before a session boundary so that interval is counted in the session
     * that is ending.
     */
    public boolean screenOffTracked;
    /**
     * True between handleIdleMode recording an idle start and endIdleMode adding that stretch to
     * the totals; it keeps each idle stretch from being started or counted twice.
     */
    public boolean deviceIdle;
    public int pendingCount = 0;
    public int batteryPercent = 0;
    public float batteryTemp = 0.0F;
    public float batteryVoltage = 0.0F;
    public int batteryHealth = 0;
    /**
     * Instantaneous current in mA after readCurrent's unit and sign corrections; negative values
     * mean discharge, which the widget colours as a warning.
     */
    public long batteryCurrent = 0L;
    /**
     * Remaining charge in mAh, set only by refreshCapacity; session and idle statistics subtract
     * stored snapshots of it.
     */
    public long batteryCapacity = 0L;
    /**
     * Set and persisted as KEY_MICRO_AMPE_UNIT once a raw current reading exceeds 30000 in
     * magnitude; afterwards every reading is divided by 1000. onCreate reloads it so detection
     * survives restarts.
     */
    public boolean microAmpUnit = false;
    /**
     * Latches once the average current still exceeds 30000 after scaling; from then on readCurrent
     * reports the instantaneous current in its place.
     */
    public boolean currentScaleFixed = false;
    /**
     * Loaded from AppUtils.isAggressiveOemDevice in onCreate; only when true does readCurrent run
     * the sign-reversal check.
     */
    public boolean checkOppositeCurrent = false;
    /**
     * Whether readCurrent negates readings; persisted as KEY_CHECK_OPPOSITE_VALUE and reloaded in
     * onCreate.
     */
    public boolean currentReversed = false;
    /**
     * Charging mode at the previous readCurrent call; a reading counts towards reversal only when
     * both this and chargeMode are 0, so the first reading after unplugging is skipped.
     */
    public int lastChargeMode = -1;
    /**
     * Positive readings seen while unplugged; reset to 0 whenever the device is charging and
     * reversal is not yet decided.
     */
    public int sameModeCount = 0;
    public Handler chargeEventHandler;
    public BatteryManager batteryManager;
    /**
     * Event kind for pluginRunnable to act on. In this class scheduleChargeEvent is called with 2
     * when charging starts and 3 when it ends.
     */
    public int pendingEventType = -1;
    public final BatteryEventReceiver batteryReceiver = new BatteryEventReceiver(this, 5);
    /**
     * pluginRunnable is posted by scheduleChargeEvent and antiTheftRunnable by updateAntiTheft;
     * each is removed from its handler before a repost and in onDestroy, so at most one of each is
     * pending.
     */
    public final AlarmTask pluginRunnable = new AlarmTask(this, 1);
    public final AlarmTask antiTheftRunnable = new AlarmTask(this, 0);
    public Handler antiTheftHandler;
    public CountDownTimer countDownTimer;
    /**
     * Re-entry guard for recordBatteryHistory; a call that arrives while another is still running
     * returns at once.
     */
    public boolean historyUpdating = false;

    /**
     * Arms the anti-theft alert when the device is unplugged and, if an alert is already running
     * on an unlocked phone, brings the alert screen forward. It must see every charging-mode
     * change, because previousChargeMode is updated on each call.
     */
    public static void updateAntiTheft(ChargingAnimService service) {
        // Only the edge from a non-zero mode to 0 counts; repeated readings at 0 fall into the
        // else branch and clear the flag.
        if (service.chargeMode == 0 && service.previousChargeMode != 0) {
            if (!antiTheftAlertPending) {
                // Arming is skipped when anti-theft is off or when either alert is already
                // running, so an active alert is never restarted.
                if (service.dataStore.getStaticBoolean("COLUMN_ANTI_THEFT_ENABLE") &&
                        !service.dataStore.getStaticBoolean("COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING") &&
                        !service.dataStore.getStaticBoolean("COLUMN_ANTI_THEFT_ALERTS_RUNNING")) {
                    // The handler is created lazily on first use; later calls remove the pending
                    // runnable first, so only the most recent unplug fires.
                    if (service.antiTheftHandler == null) {
                        service.antiTheftHandler = new Handler();
                    } else {
                        service.antiTheftHandler.removeCallbacks(service.antiTheftRunnable);
                    }
                    // The alert runs 2000 ms after the unplug rather than at once.
                    service.antiTheftHandler.postDelayed(service.antiTheftRunnable, 2000L);
                }
            }
            antiTheftAlertPending = true;
        } else {
            antiTheftAlertPending = false;
        }

        // Updated after the edge test, so the next call compares against this reading.
        service.previousChargeMode = service.chargeMode;

        // While the main alert runs, each call relaunches AntiTheftActivity in mode 0 on an
        // unlocked phone, unless the unlock alert is the one running.
        if (phoneUnlocked && service.dataStore.getStaticBoolean("COLUMN_ANTI_THEFT_ALERTS_RUNNING") &&
                !service.dataStore.getStaticBoolean("COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING")) {
            Intent intent = new Intent(service, AntiTheftActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("ANTI_THEFT_MODE", 0);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(service, intent);
        }
    }

    /**
     * Tracks doze periods while the device is not charging: on entering idle it snapshots time,
     * level and capacity, and on leaving it lets endIdleMode add the difference to the running
     * totals. Nothing happens while plugged in.
     */
    public static void handleIdleMode(ChargingAnimService service) {
        if (service.chargeMode <= 0) {
            if (service.powerManager == null) {
                service.powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
            }
            // Requires the PowerManager idle-mode query, so the power manager is fetched lazily
            // just above if onCreate has not set it.
            if (service.powerManager.isDeviceIdleMode()) {
                if (!service.deviceIdle) {
                    service.deviceIdle = true;
                    if (service.batteryManager == null) {
                        service.batteryManager = (BatteryManager) service.getSystemService(BATTERY_SERVICE);
                    }
                    // Capacity is refreshed before the snapshot so the stored start capacity
                    // matches the moment idle began.
                    service.refreshCapacity();
                    service.dataStore.setStaticLong(System.currentTimeMillis(), "KEY_START_TIME_IDLE_MODE");
                    service.dataStore.setStaticInt(service.batteryPercent, "KEY_START_LEVEL_IDLE_MODE");
                    service.dataStore.setStaticLong(service.batteryCapacity, "KEY_START_CAPACITY_IDLE_MODE");
                }
            } else {
                // Leaving idle, or never having been in it; endIdleMode returns at once unless
                // deviceIdle is set, so repeated calls are harmless.
                service.endIdleMode();
            }
        }
    }

    /**
     * Reads the battery current, corrects unit and sign quirks, queues a live data point and
     * returns the current for display. The instantaneous value goes into batteryCurrent while the
     * returned value is the average, or the instantaneous one once the average has proved
     * unusable.
     */
    public static long readCurrent(ChargingAnimService service) {
        if (service.batteryManager == null) {
            service.batteryManager = (BatteryManager) service.getSystemService(BATTERY_SERVICE);
        }
        // Property 2 is BatteryManager.BATTERY_PROPERTY_CURRENT_NOW and property 3 is
        // BATTERY_PROPERTY_CURRENT_AVERAGE; the units they arrive in vary by device, hence the
        // checks below.
        long curCurrent = service.batteryManager.getIntProperty(2);
        long displayCurrent = service.batteryManager.getIntProperty(3);
        // Refreshed here so batteryCapacity is current for the widget and statistics even when
        // this is the only reading taken.
        service.refreshCapacity();

        // Values this large mean the device reports microamperes
        if (!service.microAmpUnit && Math.abs(curCurrent) > 30000L) {
            // Example: a raw reading of -1250000 has magnitude above 30000, so the flag is set and
            // persisted, and the division below turns it into -1250 mA.
            service.microAmpUnit = true;
            if (service.dataStore != null) {
                service.dataStore.setStaticBoolean("KEY_MICRO_AMPE_UNIT", true);
                AppDataBase store = service.dataStore;
                store.executor.execute(new DeferredActionRunner(store, 11));
            }
        }

        // Both readings share the unit detected from the instantaneous one.
        if (service.microAmpUnit) {
            displayCurrent /= 1000L;
            curCurrent /= 1000L;
        }

        // Example: with the unit already fixed, an average of 45000 still exceeds 30000, so it is
        // discarded and the instantaneous value is used; the latch keeps this choice for later
        // readings too.
        if (service.currentScaleFixed || Math.abs(displayCurrent) > 30000L) {
            service.currentScaleFixed = true;
            displayCurrent = curCurrent;
        }

        // Some devices report the current with the opposite sign while discharging
        if (service.checkOppositeCurrent) {
            // Example: while unplugged, the first six positive readings raise sameModeCount from 0
            // to 6; on the seventh, the count is above 5 and reversal is switched on and
            // persisted. Counts accumulate across non-consecutive readings until the device
            // charges.
            if (!service.currentReversed && service.lastChargeMode == 0 && service.chargeMode == 0) {
                if (curCurrent > 0) {
                    if (service.sameModeCount > 5) {
                        service.currentReversed = true;
                        if (service.dataStore != null) {
                            service.dataStore.setStaticBoolean("KEY_CHECK_OPPOSITE_VALUE", true);
                        }
                    }
                    service.sameModeCount++;
                }
            }
            // Charging readings are expected to be positive, so only discharge-side evidence
            // counts towards the decision.
            if (!service.currentReversed && service.chargeMode > 0) {
                service.sameModeCount = 0;
            }
            // Once decided, every reading is negated, including the one that made the decision.
            if (service.currentReversed) {
                curCurrent = -curCurrent;
                displayCurrent = -displayCurrent;
            }
            // Kept only inside this branch, because nothing else reads it.
            service.lastChargeMode = service.chargeMode;
        }

        // Voltage above 100 is taken as millivolts and converted, e.g. 4200 becomes 4.2 V; smaller
        // values are taken as volts already. The point is queued on the store's single-thread
        // executor, so it is written after earlier queued writes.
        if (service.dataStore != null) {
            DataPoint dp = new DataPoint(service.batteryTemp, curCurrent,
                    service.batteryVoltage > 100.0F ? service.batteryVoltage / 1000.0F : service.batteryVoltage, displayCurrent);
            service.dataStore.executor.execute(new BatteryHistoryTask(service.dataStore, dp, 0));
        }

        service.batteryCurrent = curCurrent;
        return displayCurrent;
    }

    /**
     * Stops every running alert: clears the alarm flags, releases the ring player, restores the
     * music volume, turns the torch off and interrupts the sound, flash and vibration threads. Any
     * exception is swallowed.
     */
    public static void stopAlerts(ChargingAnimService service) {
        service.alarmRunning = false;
        service.alarmActive = false;
        try {
            if (service.ringPlayer != null) {
                service.ringPlayer.stop();
                service.ringPlayer.release();
                service.ringPlayer = null;
            }
            if (service.audioManager == null) {
                service.audioManager = (AudioManager) service.getSystemService(AUDIO_SERVICE);
            }
            if (service.audioManager != null) {
                // Stream 3 is AudioManager.STREAM_MUSIC; restoreVolume is put back without UI
                // flags, so no volume panel appears.
                service.audioManager.setStreamVolume(3, service.restoreVolume, 0);
            }
            // The torch has its own try so a camera failure does not prevent the worker threads
            // below from being interrupted.
            try {
                service.turnTorchOff();
            } catch (Exception ignored) {
            }
            if (service.ringThread != null) {
                service.ringThread.interrupt();
                service.ringThread = null;
            }
            if (service.flashThread != null) {
                service.flashThread.interrupt();
                service.flashThread = null;
            }
            if (service.vibrationThread != null) {
                service.vibrationThread.interrupt();
                service.vibrationThread = null;
            }
            // Cleared so the next alert fetches a fresh AudioManager instead of reusing this one.
            service.audioManager = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * Records one battery reading into the three-day chart and detects charging edges. Chart
     * entries are keyed by fractional hour of day and rotated when the stored day key no longer
     * matches today; afterwards, a plug edge closes the discharge session and opens a charge
     * session, and an unplug edge closes the charge session, rates it and shows the charge
     * history. Status 2 and 5 are BatteryManager's BATTERY_STATUS_CHARGING and
     * BATTERY_STATUS_FULL.
     */
    public static void recordBatteryHistory(ChargingAnimService service, Context context, int level, float temp, float voltage, long current, int status) {
        // Prevents overlapping runs from writing the same history rows and session markers twice;
        // the flag is cleared at the end of the method.
        if (service.historyUpdating) {
            return;
        }
        service.historyUpdating = true;
        long now = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        float hours = cal.get(Calendar.HOUR_OF_DAY);
        float minutes = cal.get(Calendar.MINUTE);
        // Fractional hour of day: 14:30 gives 14 + 30/60 = 14.5, which is the x value of chart
        // points.
        float previousHours = (hours + (minutes / 60.0F));
        float lastUpdate = service.dataStore.getStaticFloat("BATTERY_HISTORY_LAST_UPDATE_TIME");
        service.configPrefs = context.getSharedPreferences("config", 0);
        SharedPreferences.Editor editor = service.configPrefs.edit();

        // Dropping below 95% clears the full flag, so the next time the battery becomes full a
        // fresh full point is recorded.
        if (level < 95) {
            editor.putBoolean("BATTERY_HISTORY_IS_FULL", false);
            editor.apply();
        }

        // First run: seeds the chart with an initial point at hour 0, an entry at the current hour
        // and a current-position marker, and stores the three day keys used to detect rollover
        // later.
        if (service.dataStore.getStaticBoolean("BATTERY_HISTORY_FIRST_TIME")) {
            service.dataStore.setStaticBoolean("BATTERY_HISTORY_FIRST_TIME", false);
            service.dataStore.setLastUpdateTime(previousHours);
            service.dataStore.setBatteryHistory(new DataPoint(0.0F, 0, temp, voltage, current, ChartStyle.tagInitial));
            service.dataStore.setBatteryHistory(new DataPoint(previousHours, level, temp, voltage, current, ChartStyle.tagEntry));
            service.dataStore.setBatteryHistory(new DataPoint(previousHours, level, temp, voltage, current, ChartStyle.tagCurrent));
            editor.putString("BATTERY_HISTORY_TODAY", DateUtils.todayKey(false));
            editor.putString("BATTERY_HISTORY_YESTERDAY", DateUtils.yesterdayKey(false));
            editor.putString("BATTERY_HISTORY_BEFORE_YESTERDAY", DateUtils.beforeYesterdayKey(false));
            // When the service first starts unplugged, the end-of-charge markers are seeded with
            // now, so the first discharge summary has a baseline.
            if (service.chargeMode <= 0) {
                service.dataStore.setStaticLong(now, "KEY_HISTORY_CHARGING_TIME_END");
                service.dataStore.setStaticInt(service.batteryPercent, "KEY_HISTORY_LEVEL_END_CHARGE");
                service.dataStore.setStaticLong(service.batteryCapacity, "KEY_HISTORY_CAPACITY_END_CHARGE");
            }
            if (status == 5) {
                editor.putBoolean("BATTERY_HISTORY_IS_FULL", true);
            }
            editor.apply();
        } else if (DateUtils.todayKey(false).equalsIgnoreCase(service.configPrefs.getString("BATTERY_HISTORY_TODAY", "NA"))) {
            if (previousHours - ((int) previousHours) >= 0.0F && previousHours - lastUpdate >= 0.2F) {
                service.dataStore.setBatteryHistory(new DataPoint(previousHours, level, temp, voltage, current, ChartStyle.tagEntry));
                service.dataStore.setLastUpdateTime(previousHours);
                if (status == 5) {
                    editor.putBoolean("BATTERY_HISTORY_IS_FULL", true);
                }
            }
            // A full status adds one extra point the first time it is seen, even within the
            // 12-minute spacing; the IS_FULL flag keeps it to a single point until the level drops
            // below 95%.
            if (status == 5 && !service.configPrefs.getBoolean("BATTERY_HISTORY_IS_FULL", false)) {
                editor.putBoolean("BATTERY_HISTORY_IS_FULL", true);
                service.dataStore.setBatteryHistory(new DataPoint(previousHours, level, temp, voltage, current, ChartStyle.tagEntry));
            }
            // The tagCurrent row is rewritten on every call so the chart marker follows the latest
            // reading regardless of the spacing rule.
            AppDataBase store = service.dataStore;
            int currentTag = ChartStyle.tagCurrent;
            DataPoint currentPoint = new DataPoint(previousHours, level, temp, voltage, current, currentTag);
            if (store.asyncWrites) {
                store.executor.execute(new BatteryHistoryTask(store, currentPoint, 2));
            } else {
                // Without async writes the marker row, matched by its tag column, is updated in
                // place on this thread, and any database error is ignored.
                try {
                    ContentValues values = AppDataBase.toContentValues(currentPoint);
                    store.database.update("BATTERY_HISTORY_TABLE", values, "COLUMN_BATTERY_HISTORY_TAG=?",
                            new String[]{"" + currentTag});
                } catch (Exception ignored) {
                }
            }
            editor.apply();
        } else {
            // Day changed: a point at hour 24.0 closes the stored day before any rotation happens.
            service.dataStore.setBatteryHistory(new DataPoint(24.0F, level, temp, voltage, current, ChartStyle.tagEntry));
            // Stored "today" is yesterday: day-1 entries move to day 2 and day-0 entries move to
            // day 1, with the old current marker dropped; all three days are cleared first, so the
            // moved entries are written back fresh.
            if (DateUtils.yesterdayKey(false).equals(service.configPrefs.getString("BATTERY_HISTORY_TODAY", "NA"))) {
                ArrayList mainEntries = service.dataStore.getBatteryHistory(0);
                ArrayList snapshotEntries = service.dataStore.getBatteryHistory(1);
                // Both lists are sorted with RecordComparator(2) before they are rewritten.
                Collections.sort(mainEntries, new RecordComparator(2));
                Collections.sort(snapshotEntries, new RecordComparator(2));
                service.dataStore.deleteBatteryHistory(0);
                service.dataStore.deleteBatteryHistory(1);
                service.dataStore.deleteBatteryHistory(2);

                for (int i = 0; i < snapshotEntries.size(); i++) {
                    DataPoint dp = (DataPoint) snapshotEntries.get(i);
                    dp.day = 2;
                    service.dataStore.setBatteryHistory(dp);
                }
                for (int i = 0; i < mainEntries.size(); i++) {
                    DataPoint dp = (DataPoint) mainEntries.get(i);
                    if (dp.tag == ChartStyle.tagCurrent) continue;
                    dp.day = 1;
                    service.dataStore.setBatteryHistory(dp);
                }
            } else if (DateUtils.beforeYesterdayKey(false).equals(service.configPrefs.getString("BATTERY_HISTORY_TODAY", "NA"))) {
                ArrayList mainEntries = service.dataStore.getBatteryHistory(0);
                Collections.sort(mainEntries, new RecordComparator(2));
                service.dataStore.deleteBatteryHistory(0);
                service.dataStore.deleteBatteryHistory(1);
                service.dataStore.deleteBatteryHistory(2);
                for (int i = 0; i < mainEntries.size(); i++) {
                    DataPoint dp = (DataPoint) mainEntries.get(i);
                    if (dp.tag == ChartStyle.tagCurrent) continue;
                    dp.day = 2;
                    service.dataStore.setBatteryHistory(dp);
                }
            } else {
                service.dataStore.deleteBatteryHistory(0);
                service.dataStore.deleteBatteryHistory(1);
                service.dataStore.deleteBatteryHistory(2);
            }

            // The new day starts with an entry at hour 0 and a current marker at the present hour,
            // both from this reading.
            service.dataStore.setBatteryHistory(new DataPoint(0.0F, level, temp, voltage, current, ChartStyle.tagEntry));
            service.dataStore.setBatteryHistory(new DataPoint(previousHours, level, temp, voltage, current, ChartStyle.tagCurrent));
            service.dataStore.setLastUpdateTime(previousHours);
            editor.putString("BATTERY_HISTORY_TODAY", DateUtils.todayKey(false));
            editor.putString("BATTERY_HISTORY_YESTERDAY", DateUtils.yesterdayKey(false));
            editor.putString("BATTERY_HISTORY_BEFORE_YESTERDAY", DateUtils.beforeYesterdayKey(false));
            editor.apply();
        }

        // Plugged in and charging or full. The persisted KEY_IS_CHARGING flag, not an in-memory
        // field, marks whether this is a new session, so an edge is still found after the service
        // restarts.
        if (service.chargeMode > 0 && (status == 2 || status == 5)) {
            if (!service.dataStore.getStaticBoolean("KEY_IS_CHARGING")) {
                if (service.dataStore.getStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE")) {
                    // The plug event is delayed 100 ms and replaces any plug or unplug event still
                    // pending.
                    service.scheduleChargeEvent(2, 100L);
                }
                // An open screen-off interval is closed here so its time and drain belong to the
                // discharge session that is ending.
                if (service.screenOffTracked) {
                    service.screenOffTracked = false;
                    service.updateScreenOffStats();
                }
                // Closes any open idle stretch so idle totals include it before they are
                // summarised.
                service.endIdleMode();

                // Builds the summary of the discharge that just ended, from the end-of-charge
                // markers to now. Example: charge ended at 80% and the level is now 35%, so the
                // level runs from 80 to 35.
                BatterySessionSummary summary = new BatterySessionSummary();
                summary.timeStart = service.dataStore.getStaticLong("KEY_HISTORY_CHARGING_TIME_END");
                summary.dischargingTotalTime = now - summary.timeStart;
                summary.dischargingTimeScreenOff = service.dataStore.getStaticLong("KEY_TOTAL_TIME_SCREEN_OFF");
                summary.dischargingLevelStart = service.dataStore.getStaticInt("KEY_HISTORY_LEVEL_END_CHARGE");
                summary.dischargingLevelEnd = service.batteryPercent;
                summary.dischargingLevelScreenOff = service.dataStore.getStaticInt("KEY_TOTAL_LEVEL_USED_SCREEN_OFF");
                summary.dischargingCapacityScreenOff = service.dataStore.getStaticLong("KEY_TOTAL_CAPACITY_USED_SCREEN_OFF");
                summary.dischargingCapacityTotal = service.batteryCapacity - service.dataStore.getStaticLong("KEY_HISTORY_CAPACITY_END_CHARGE");
                // Idle time is capped at screen-off time. For level and capacity, where a drain
                // gives a negative value, max keeps the smaller drain: idle -3 and screen-off -5
                // give -3.
                summary.idleTimeTotal = Math.min(service.dataStore.getStaticLong("KEY_TOTAL_TIME_IDLE_MODE"), summary.dischargingTimeScreenOff);
                summary.idleLevelTotal = Math.max(service.dataStore.getStaticInt("KEY_TOTAL_LEVEL_IDLE_MODE"), summary.dischargingLevelScreenOff);
                summary.idleCapacityTotal = Math.max(service.dataStore.getStaticLong("KEY_TOTAL_CAPACITY_IDLE_MODE"), summary.dischargingCapacityScreenOff);

                // No summary is stored until an end-of-charge time has been recorded, since a zero
                // start would make the duration meaningless.
                if (summary.timeStart > 0L) {
                    service.dataStore.executor.execute(new BatteryHistoryInsertTask(service.dataStore, summary, 1));
                }

                // Resets must follow the summary, which has already read these totals.
                service.resetScreenOffStats();
                service.dataStore.setStaticInt(service.chargeMode, "KEY_HISTORY_CURRENT_CHARGING_MODE");
                service.dataStore.setStaticLong(now, "KEY_HISTORY_CHARGING_TIME_START");
                service.dataStore.setStaticInt(service.batteryPercent, "KEY_HISTORY_LEVEL_START_CHARGE");
                service.dataStore.setStaticLong(service.batteryCapacity, "KEY_HISTORY_CAPACITY_START_CHARGE");
                // The markers read by updateScreenOffStats and the unplug branch are written
                // before the broadcast goes out.
                service.sendBroadcast(new Intent("BH_UPDATE_TIME_COUNT_CHARGING"));
            }

            // The first time the battery reports full in a session is recorded only once; later
            // full readings keep the original time, which the overcharge calculation needs.
            if (status == 5) {
                if (!service.dataStore.getStaticBoolean("KEY_IS_REALLY_FULL")) {
                    service.dataStore.setStaticLong(now, "KEY_HISTORY_TIME_REALLY_FULL");
                }
                service.dataStore.setStaticBoolean("KEY_IS_REALLY_FULL", true);
            }
            service.dataStore.setStaticBoolean("KEY_IS_CHARGING", true);

        } else if (service.dataStore.getStaticBoolean("KEY_IS_CHARGING")) {
            // Unplug edge: the unplug event is delayed 100 ms, and the open screen-off interval is
            // closed so it counts in the charge session.
            if (service.dataStore.getStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE")) {
                service.scheduleChargeEvent(3, 100L);
            }
            if (service.screenOffTracked) {
                service.screenOffTracked = false;
                service.updateScreenOffStats();
            }

            // The screen-off totals are read before resetScreenOffStats clears them; that reset
            // also opens the new discharge period.
            long totalScreenOff = service.dataStore.getStaticLong("KEY_TOTAL_TIME_SCREEN_OFF");
            int totalLevelUsed = service.dataStore.getStaticInt("KEY_TOTAL_LEVEL_USED_SCREEN_OFF");
            long totalCapacityUsed = service.dataStore.getStaticLong("KEY_TOTAL_CAPACITY_USED_SCREEN_OFF");
            service.resetScreenOffStats();

            // The charging mode stored at plug-in is used, not the current mode, which is no
            // longer charging.
            int chargeMode = service.dataStore.getStaticInt("KEY_HISTORY_CURRENT_CHARGING_MODE");
            int startLevel = service.dataStore.getStaticInt("KEY_HISTORY_LEVEL_START_CHARGE");
            // Capacity gained during the charge in mAh, e.g. 3600 at unplug minus 1200 at plug-in
            // gives 2400.
            long chargedCapacity = service.batteryCapacity - service.dataStore.getStaticLong("KEY_HISTORY_CAPACITY_START_CHARGE");
            service.dataStore.setStaticInt(chargeMode, "KEY_HISTORY_LAST_CHARGING_MODE");

            // The end-of-charge markers written next are the baseline for the following discharge
            // summary and for notification 1095.
            long startTime = service.dataStore.getStaticLong("KEY_HISTORY_CHARGING_TIME_START");
            long duration = now - startTime;
            service.dataStore.setStaticLong(duration, "KEY_HISTORY_DURATION");
            service.dataStore.setStaticInt(startLevel, "KEY_HISTORY_LAST_LEVEL_START_CHARGE");
            service.dataStore.setStaticInt(service.batteryPercent, "KEY_HISTORY_LEVEL_END_CHARGE");
            service.dataStore.setStaticLong(service.batteryCapacity, "KEY_HISTORY_CAPACITY_END_CHARGE");
            service.dataStore.setStaticLong(now, "KEY_HISTORY_CHARGING_TIME_END");
            service.sendBroadcast(new Intent("BH_UPDATE_TIME_COUNT_CHARGING"));

            // Status codes used here: 0 healthy, 1 normal, 2 over; each outcome also increments
            // its lifetime counter.
            long fullChargeDuration = 0L;
            long overchargedTime = 0L;
            int chargingStatus = 0;

            if (service.dataStore.getStaticBoolean("KEY_IS_REALLY_FULL")) {
                overchargedTime = now - service.dataStore.getStaticLong("KEY_HISTORY_TIME_REALLY_FULL");
                fullChargeDuration = duration - overchargedTime;
                // Example: a 2 h charge (7,200,000 ms) that was full for 45 minutes gives
                // 2,700,000 ms overcharged, above the 30-minute limit of 1,800,000, so it is rated
                // over and the charge-to-full time is 4,500,000 ms.
                if (overchargedTime > 1800000L) {
                    service.dataStore.setStaticInt(service.dataStore.getStaticInt("KEY_STATUS_OVER") + 1, "KEY_STATUS_OVER");
                    chargingStatus = 2;
                } else {
                    service.dataStore.setStaticInt(service.dataStore.getStaticInt("KEY_STATUS_HEALTHY") + 1, "KEY_STATUS_HEALTHY");
                }
            } else if (service.batteryPercent < 80) {
                // Never full and unplugged below 80% counts as normal; unplugged at 80% or more
                // without reaching full counts as healthy.
                service.dataStore.setStaticInt(service.dataStore.getStaticInt("KEY_STATUS_NORMAL") + 1, "KEY_STATUS_NORMAL");
                chargingStatus = 1;
            } else {
                service.dataStore.setStaticInt(service.dataStore.getStaticInt("KEY_STATUS_HEALTHY") + 1, "KEY_STATUS_HEALTHY");
            }

            service.dataStore.setStaticInt(chargingStatus, "KEY_HISTORY_LAST_CHARGING_STATUS");
            service.dataStore.setStaticLong(fullChargeDuration, "KEY_HISTORY_DURATION_FULL_CHARGE");
            service.dataStore.setStaticLong(overchargedTime, "KEY_HISTORY_TIME_OVERCHARGED");

            Context ctx = service.appContext;
            // Parsed as (API 29+ and no overlay permission) or popup disabled: in either case the
            // charge history is shown as notification 1095 instead of opening the activity over
            // other apps.
            if (Build.VERSION.SDK_INT >= 29 && !Settings.canDrawOverlays(ctx) || !service.dataStore.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE")) {
                service.postNotification(1095, R.drawable.ic_notify_100_percent,
                        R.drawable.shape_button_setting_selected, R.drawable.ic_notify_100_percent,
                        service.getString(R.string.charge_history), service.getString(R.string.charge_history), 5);
            } else {
                Intent intent = new Intent(service, ActivityBatteryHistory.class);
                intent.putExtra("EXTRA_SHOW_BUTTON_SETTING", true);
                intent.putExtra("EXTRA_IS_PHONE_UNLOCKED", phoneUnlocked);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(service, intent);
            }

            // Charge summary, handed to the insert task with kind 0 where the discharge summary
            // above uses 1.
            BatterySessionSummary summary = new BatterySessionSummary();
            summary.chargingMode = chargeMode;
            summary.chargingStatus = chargingStatus;
            summary.chargingLevelStart = startLevel;
            summary.chargingLevelEnd = service.batteryPercent;
            summary.chargingDuration = duration;
            summary.chargingDurationFullCharge = fullChargeDuration;
            summary.chargingDurationOver = overchargedTime;
            summary.timeStart = startTime;
            summary.chargingTimeScreenOff = totalScreenOff;
            summary.chargingLevelScreenOff = totalLevelUsed;
            summary.chargingCapacityScreenOff = totalCapacityUsed;
            summary.chargingCapacityTotal = chargedCapacity;

            service.dataStore.executor.execute(new BatteryHistoryInsertTask(service.dataStore, summary, 0));
            // Clearing both flags last closes the session, so the next plug reading starts a new
            // one.
            service.dataStore.setStaticBoolean("KEY_IS_REALLY_FULL", false);
            service.dataStore.setStaticBoolean("KEY_IS_CHARGING", false);
        }
        service.historyUpdating = false;
    }

    /**
     * Builds the ongoing status notification with level, temperature, voltage and health, creates
     * the notification channels on API 26+, and keeps the service in the foreground with
     * notification id 1101. The same id for startForeground and notify means each call replaces
     * the previous status notification rather than adding one.
     */
    public static void updateForegroundNotification(ChargingAnimService service) {
        NotificationManager notificationManager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(service, SplashScreenActivity.class);
        // Tapping the notification body opens SplashScreenActivity; FLAG_IMMUTABLE is set on every
        // PendingIntent in this class.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "Battery Monitor").setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSmallIcon(R.drawable.ic_notification_battery_status);
        builder.setGroup(service.getString(R.string.app_name) + "Battery Monitor");

        RemoteViews smallView = new RemoteViews(service.getPackageName(), R.layout.notification_layout_toolbar);
        RemoteViews largeView = new RemoteViews(service.getPackageName(), R.layout.notification_layout_toolbar_12);
        // Both layouts get the same values; which layout becomes the collapsed view depends on the
        // API level below.
        smallView.setTextViewText(R.id.tv_battery_percent, String.format(Locale.getDefault(), "%d%%", service.batteryPercent));
        largeView.setTextViewText(R.id.tv_battery_percent, String.format(Locale.getDefault(), "%d%%", service.batteryPercent));

        // KEY_TEMP_UNIT_C chooses Celsius; otherwise AppUtils converts before formatting.
        if (service.dataStore.getStaticBoolean("KEY_TEMP_UNIT_C")) {
            smallView.setTextViewText(R.id.tv_battery_temp, String.format(Locale.getDefault(), service.getString(R.string.temperature_c_f), service.batteryTemp));
            largeView.setTextViewText(R.id.tv_battery_temp, String.format(Locale.getDefault(), service.getString(R.string.temperature_c_f), service.batteryTemp));
        } else {
            float fahrenheit = AppUtils.celsiusToFahrenheit(service.batteryTemp);
            smallView.setTextViewText(R.id.tv_battery_temp, String.format(Locale.getDefault(), service.getString(R.string.temperature_f_f), fahrenheit));
            largeView.setTextViewText(R.id.tv_battery_temp, String.format(Locale.getDefault(), service.getString(R.string.temperature_f_f), fahrenheit));
        }

        // The temperature turns the warning colour from 45 °C upwards.
        if (service.batteryTemp < 45.0F) {
            smallView.setTextColor(R.id.tv_battery_temp, service.getResources().getColor(R.color.color_icon_notification));
            largeView.setTextColor(R.id.tv_battery_temp, service.getResources().getColor(R.color.color_icon_notification));
        } else {
            smallView.setTextColor(R.id.tv_battery_temp, service.getResources().getColor(R.color.color_warning));
            largeView.setTextColor(R.id.tv_battery_temp, service.getResources().getColor(R.color.color_warning));
        }

        // Converts millivolts to volts in the field itself, so later readers see volts; the > 100
        // test keeps a second call from dividing again.
        if (service.batteryVoltage > 100.0F) {
            service.batteryVoltage /= 1000.0F;
        }
        smallView.setTextViewText(R.id.tv_battery_voltage, String.format(Locale.getDefault(), service.getString(R.string.voltage_unit_f), service.batteryVoltage));
        largeView.setTextViewText(R.id.tv_battery_voltage, String.format(Locale.getDefault(), service.getString(R.string.voltage_unit_f), service.batteryVoltage));

        // Health codes outside the listed BatteryManager constants leave the health text as the
        // layout has it.
        switch (service.batteryHealth) {
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                smallView.setTextViewText(R.id.tv_battery_health, service.getString(R.string.health_unknown));
                largeView.setTextViewText(R.id.tv_battery_health, service.getString(R.string.health_unknown));
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                smallView.setTextViewText(R.id.tv_battery_health, service.getString(R.string.battery_health_good));
                largeView.setTextViewText(R.id.tv_battery_health, service.getString(R.string.battery_health_good));
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                smallView.setTextViewText(R.id.tv_battery_health, service.getString(R.string.battery_health_overheat));
                largeView.setTextViewText(R.id.tv_battery_health, service.getString(R.string.battery_health_overheat));
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                smallView.setTextViewText(R.id.tv_battery_health, service.getString(R.string.battery_health_dead));
                largeView.setTextViewText(R.id.tv_battery_health, service.getString(R.string.battery_health_dead));
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                smallView.setTextViewText(R.id.tv_battery_health, service.getString(R.string.battery_health_over_voltage));
                largeView.setTextViewText(R.id.tv_battery_health, service.getString(R.string.battery_health_over_voltage));
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                smallView.setTextViewText(R.id.tv_battery_health, service.getString(R.string.health_failure));
                largeView.setTextViewText(R.id.tv_battery_health, service.getString(R.string.health_failure));
                break;
            case BatteryManager.BATTERY_HEALTH_COLD:
                smallView.setTextViewText(R.id.tv_battery_health, service.getString(R.string.battery_health_Cold));
                largeView.setTextViewText(R.id.tv_battery_health, service.getString(R.string.battery_health_Cold));
                break;
        }

        // Only the collapsed layout gets the home button action; both get the battery monitor
        // button.
        Intent homeIntent = new Intent(service, SplashScreenActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        smallView.setOnClickPendingIntent(R.id.btn_home, PendingIntent.getActivity(service, 0, homeIntent, PendingIntent.FLAG_IMMUTABLE));

        Intent monitorIntent = new Intent(service, BatteryMonitorActivity.class);
        monitorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent monitorPi = PendingIntent.getActivity(service, 0, monitorIntent, PendingIntent.FLAG_IMMUTABLE);
        smallView.setOnClickPendingIntent(R.id.btn_battery_monitor, monitorPi);
        largeView.setOnClickPendingIntent(R.id.btn_battery_monitor, monitorPi);

        // Above API 30 the _12 layout is the content and the other the expanded view; older
        // versions use the plain layout only.
        if (Build.VERSION.SDK_INT > 30) {
            builder.setContent(largeView);
            builder.setCustomBigContentView(smallView);
        } else {
            builder.setContent(smallView);
        }
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();

        // Channels are created before the notification is handed to startForeground and notify
        // below; creating an existing channel again is allowed, so repeated calls are harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            String appName = service.getApplicationContext().getString(R.string.app_name);
            NotificationChannel alarmChannel = AlarmChannels.createAlarmChannel(appName);
            AlarmChannels.setChannelDescription(alarmChannel);
            AlarmChannels.disableChannelSound(alarmChannel);
            AlarmChannels.disableChannelVibration(alarmChannel);
            ((NotificationManager) service.appContext.getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(alarmChannel);

            NotificationChannel notifyChannel = AlarmChannels.createNotifyChannel(appName);
            AlarmChannels.setChannelDescription(notifyChannel);
            notifyChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI,
                    new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            ((NotificationManager) service.appContext.getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(notifyChannel);
        }

        // startForeground is called directly only below API 34.
        if (Build.VERSION.SDK_INT >= 34) {
            f.l(service, notification);
        } else {
            service.startForeground(1101, notification);
        }
        notificationManager.notify(1101, notification);
    }

    /**
     * Pushes the latest readings to every BatteryWidgetProvider instance in one updateAppWidget
     * call; a field that has not been read yet shows its starting value.
     */
    public static void updateWidget(ChargingAnimService service, Context context) {
        RemoteViews widgetViews = new RemoteViews(context.getPackageName(), R.layout.widget_battery);
        String healthText;
        int healthBackground;

        // Unknown or unlisted health codes fall to the default and get the warning background;
        // good and cold get the normal one.
        switch (service.batteryHealth) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthText = service.getString(R.string.battery_health_good);
                healthBackground = R.drawable.bg_widget_normal;
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthText = service.getString(R.string.battery_health_overheat);
                healthBackground = R.drawable.bg_widget_warning;
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthText = service.getString(R.string.battery_health_dead);
                healthBackground = R.drawable.bg_widget_warning;
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthText = service.getString(R.string.battery_health_over_voltage);
                healthBackground = R.drawable.bg_widget_warning;
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthText = service.getString(R.string.health_failure);
                healthBackground = R.drawable.bg_widget_warning;
                break;
            case BatteryManager.BATTERY_HEALTH_COLD:
                healthText = service.getString(R.string.battery_health_Cold);
                healthBackground = R.drawable.bg_widget_normal;
                break;
            default:
                healthText = service.getString(R.string.health_unknown);
                healthBackground = R.drawable.bg_widget_warning;
                break;
        }

        // The Celsius value is passed as double; the Fahrenheit value comes from AppUtils.
        String tempText = service.dataStore.getStaticBoolean("KEY_TEMP_UNIT_C") ?
                String.format(Locale.getDefault(), service.getString(R.string.temperature_c_f), (double) service.batteryTemp) :
                String.format(Locale.getDefault(), service.getString(R.string.temperature_f_f), AppUtils.celsiusToFahrenheit(service.batteryTemp));
        widgetViews.setTextViewText(R.id.tv_battery_level, String.format(Locale.getDefault(), "%d%%", service.batteryPercent));
        widgetViews.setTextViewText(R.id.tv_battery_temp, tempText);
        // Same millivolt rule as elsewhere, without changing the field: 4350 is shown as 4.4 with
        // one decimal.
        widgetViews.setTextViewText(R.id.tv_battery_voltage,
                String.format(Locale.getDefault(), "%.1f" + service.getString(R.string.voltage_unit),
                        (service.batteryVoltage > 100.0F) ? service.batteryVoltage / 1000.0F : service.batteryVoltage));
        widgetViews.setTextViewText(R.id.tv_battery_health, healthText);
        widgetViews.setTextViewText(R.id.tv_battery_current, String.format(Locale.getDefault(), "%dmA", service.batteryCurrent));

        // Thresholds: the bolt icon whenever chargeMode is above 0, a warning background below
        // 16%, above 40 °C, and for negative current.
        widgetViews.setImageViewResource(R.id.image_battery, service.chargeMode > 0 ? R.drawable.ic_battery_widget_bolt : R.drawable.ic_battery_widget);
        widgetViews.setInt(R.id.bg_battery_level, "setBackgroundResource",
                (service.batteryPercent < 16) ? R.drawable.bg_widget_warning : R.drawable.bg_widget_normal);
        widgetViews.setInt(R.id.bg_battery_temp, "setBackgroundResource",
                service.batteryTemp > 40.0F ? R.drawable.bg_widget_warning : R.drawable.bg_widget_normal);
        widgetViews.setInt(R.id.bg_battery_current, "setBackgroundResource",
                (service.batteryCurrent < 0L) ? R.drawable.bg_widget_warning : R.drawable.bg_widget_normal);
        widgetViews.setInt(R.id.bg_battery_health, "setBackgroundResource", healthBackground);

        Intent monitorIntent = new Intent(context, BatteryMonitorActivity.class);
        monitorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT lets a rebuilt PendingIntent with request code 0 replace the earlier
        // one.
        widgetViews.setOnClickPendingIntent(R.id.btn_widget_battery_info,
                PendingIntent.getActivity(context, 0, monitorIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        ComponentName widgetName = new ComponentName(context, BatteryWidgetProvider.class);
        AppWidgetManager.getInstance(context).updateAppWidget(widgetName, widgetViews);
    }

    /**
     * Folds the idle stretch opened by handleIdleMode into the running totals and clears
     * deviceIdle. Example: totals of 600,000 ms and -2% with idle starting at 50% and 300,000 ms
     * ago, at 48% now, become 900,000 ms and -4%.
     */
    public final void endIdleMode() {
        if (!deviceIdle) return;
        deviceIdle = false;
        if (batteryManager == null) {
            batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
        }
        refreshCapacity();
        long totalIdle = dataStore.getStaticLong("KEY_TOTAL_TIME_IDLE_MODE");
        // Duration, level and capacity are all measured against the snapshots handleIdleMode
        // stored, so a drain gives negative level and capacity values.
        long idleDuration = System.currentTimeMillis() + totalIdle - dataStore.getStaticLong("KEY_START_TIME_IDLE_MODE");
        int idleLevelUsed = dataStore.getStaticInt("KEY_TOTAL_LEVEL_IDLE_MODE") + batteryPercent - dataStore.getStaticInt("KEY_START_LEVEL_IDLE_MODE");
        long idleCapacityUsed = dataStore.getStaticLong("KEY_TOTAL_CAPACITY_IDLE_MODE") + batteryCapacity - dataStore.getStaticLong("KEY_START_CAPACITY_IDLE_MODE");
        dataStore.setStaticLong(idleDuration, "KEY_TOTAL_TIME_IDLE_MODE");
        dataStore.setStaticInt(idleLevelUsed, "KEY_TOTAL_LEVEL_IDLE_MODE");
        dataStore.setStaticLong(idleCapacityUsed, "KEY_TOTAL_CAPACITY_IDLE_MODE");
    }

    /**
     * Adds the screen-off interval that just closed to the session totals for time, level and
     * capacity.
     */
    public final void updateScreenOffStats() {
        long totalScreenOff = dataStore.getStaticLong("KEY_TOTAL_TIME_SCREEN_OFF");
        long lastScreenOff = dataStore.getStaticLong("KEY_LAST_TIME_SCREEN_OFF");
        // With no recorded screen-off start the interval is measured from the session start:
        // charge start while plugged in, charge end otherwise. Example: charge ended 3,600,000 ms
        // ago, so 3,600,000 is added to the total.
        if (lastScreenOff == 0L) {
            totalScreenOff += System.currentTimeMillis() - (chargeMode > 0 ?
                    dataStore.getStaticLong("KEY_HISTORY_CHARGING_TIME_START") :
                    dataStore.getStaticLong("KEY_HISTORY_CHARGING_TIME_END"));
        } else {
            totalScreenOff += System.currentTimeMillis() - lastScreenOff;
        }
        dataStore.setStaticLong(totalScreenOff, "KEY_TOTAL_TIME_SCREEN_OFF");

        int totalLevelUsed = dataStore.getStaticInt("KEY_TOTAL_LEVEL_USED_SCREEN_OFF");
        int lastLevel = dataStore.getStaticInt("KEY_LAST_LEVEL_SCREEN_OFF");
        // Same fallback for level: plugged in at 40% and now 55% adds 15; a stored start level of
        // 0 is treated as no start level.
        if (lastLevel == 0) {
            totalLevelUsed += batteryPercent - (chargeMode > 0 ?
                    dataStore.getStaticInt("KEY_HISTORY_LEVEL_START_CHARGE") :
                    dataStore.getStaticInt("KEY_HISTORY_LEVEL_END_CHARGE"));
        } else {
            totalLevelUsed += batteryPercent - lastLevel;
        }
        dataStore.setStaticInt(totalLevelUsed, "KEY_TOTAL_LEVEL_USED_SCREEN_OFF");

        long totalCapacityUsed = dataStore.getStaticLong("KEY_TOTAL_CAPACITY_USED_SCREEN_OFF");
        long lastCapacityUsed = dataStore.getStaticLong("KEY_LAST_CAPACITY_SCREEN_OFF");
        // The capacity fallback is chosen by the time marker, so capacity and time always use the
        // same baseline.
        if (lastScreenOff == 0L) {
            totalCapacityUsed += batteryCapacity - (chargeMode > 0 ?
                    dataStore.getStaticLong("KEY_HISTORY_CAPACITY_START_CHARGE") :
                    dataStore.getStaticLong("KEY_HISTORY_CAPACITY_END_CHARGE"));
        } else {
            totalCapacityUsed += batteryCapacity - lastCapacityUsed;
        }
        dataStore.setStaticLong(totalCapacityUsed, "KEY_TOTAL_CAPACITY_USED_SCREEN_OFF");
    }

    /**
     * Cancels one notification by id; any failure from the system service is ignored.
     */
    public final void cancelNotification(int id) {
        NotificationManager notificationManager;
        try {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts a custom-layout notification on the "Battery Monitor Notify" channel. The id selects
     * the layout variant and also forms the group key, and actionType selects the screen opened on
     * tap and whether the notification auto-cancels or stays ongoing (type 4, anti-theft). Posting
     * the same id again replaces the earlier notification.
     */
    public final void postNotification(int notificationId, int smallIcon, int bgIcon, int notifyIcon, String title, String content, int actionType) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null) return;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Battery Monitor Notify");
        builder.setSmallIcon(smallIcon);
        builder.setGroup(getString(R.string.app_name) + notificationId);
        RemoteViews largeView = new RemoteViews(getPackageName(), R.layout.notification_layout_normal_12);
        RemoteViews smallView = new RemoteViews(getPackageName(), R.layout.notification_layout_normal);

        // Id 1095 swaps the text line for the charge-history block, showing the levels and
        // duration stored by the unplug branch of recordBatteryHistory.
        if (notificationId == 1095) {
            smallView.setViewVisibility(R.id.tv_notify_content, View.GONE);
            largeView.setViewVisibility(R.id.tv_notify_content, View.GONE);
            smallView.setViewVisibility(R.id.view_charging_history, View.VISIBLE);
            largeView.setViewVisibility(R.id.view_charging_history, View.VISIBLE);

            String chargeText = String.format(Locale.getDefault(), "%d%% \u2192 %d%%",
                    dataStore.getStaticInt("KEY_HISTORY_LEVEL_START_CHARGE"),
                    dataStore.getStaticInt("KEY_HISTORY_LEVEL_END_CHARGE"));
            long duration = dataStore.getStaticLong("KEY_HISTORY_DURATION");
            // Hours and leftover minutes: 5,400,000 ms gives 1h 30m (90 minutes minus 60).
            String timeText = String.format(Locale.getDefault(), "%dh %dm", TimeUnit.MILLISECONDS.toHours(duration),
                    TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)));

            smallView.setTextViewText(R.id.tv_charge_quantity, chargeText);
            largeView.setTextViewText(R.id.tv_charge_quantity, chargeText);
            smallView.setTextViewText(R.id.tv_charge_time, timeText);
            largeView.setTextViewText(R.id.tv_charge_time, timeText);
        } else {
            smallView.setViewVisibility(R.id.tv_notify_content, View.VISIBLE);
            largeView.setViewVisibility(R.id.tv_notify_content, View.VISIBLE);
            smallView.setViewVisibility(R.id.view_charging_history, View.GONE);
            largeView.setViewVisibility(R.id.view_charging_history, View.GONE);
        }

        Intent intent;
        // Types 2 and 5 start their activity without FLAG_ACTIVITY_NEW_TASK; types 1, 3, 4 and 6
        // add it.
        switch (actionType) {
            case 1:
                intent = new Intent(this, SmartChargingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setAutoCancel(true);
                break;
            case 2:
                intent = new Intent(this, SplashScreenActivity.class);
                builder.setAutoCancel(true);
                break;
            case 3:
                intent = new Intent(this, SplashScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setAutoCancel(true);
                break;
            case 4:
                intent = new Intent(this, AntiTheftActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setOngoing(true);
                break;
            case 5:
                intent = new Intent(this, ActivityBatteryHistory.class);
                builder.setAutoCancel(true);
                break;
            case 6:
                intent = new Intent(this, BatteryMonitorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setAutoCancel(true);
                break;
            default:
                intent = null;
                break;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT > 30) {
            builder.setContent(largeView);
            builder.setCustomBigContentView(smallView);
        } else {
            builder.setContent(smallView);
        }
        builder.setContentIntent(pendingIntent);

        // Icons and texts are set after the layouts are attached to the builder; RemoteViews are
        // read at build(), so these changes still appear.
        smallView.setImageViewResource(R.id.bg_icon, bgIcon);
        smallView.setImageViewResource(R.id.icon_notify, notifyIcon);
        smallView.setTextViewText(R.id.tv_notify_title, title);
        smallView.setTextViewText(R.id.tv_notify_content, content);
        largeView.setImageViewResource(R.id.bg_icon, bgIcon);
        largeView.setImageViewResource(R.id.icon_notify, notifyIcon);
        largeView.setTextViewText(R.id.tv_notify_title, title);
        largeView.setTextViewText(R.id.tv_notify_content, content);

        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Sets batteryCapacity in mAh from the charge counter, or estimates it from design capacity
     * and level when the counter reports nothing. batteryManager must already be set.
     */
    public final void refreshCapacity() {
        // Property 1 is BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER in microampere-hours;
        // dividing by 1000 gives mAh, e.g. 3,150,000 becomes 3150.
        batteryCapacity = batteryManager.getIntProperty(1) / 1000;
        if (batteryCapacity <= 0L) {
            if (designCapacity == 0.0) {
                designCapacity = AppUtils.getBatteryCapacity(appContext);
            }
            // Fallback example: design capacity 4000 mAh at 55% gives 4000 * 55 / 100 = 2200.
            batteryCapacity = (long) ((float) (designCapacity * batteryPercent) / 100.0F);
        }
    }

    /**
     * Zeroes screen-off and idle accumulators and the last screen-off markers, which makes
     * updateScreenOffStats fall back to the session start; called at every plug and unplug edge.
     */
    public final void resetScreenOffStats() {
        dataStore.setStaticLong(0L, "KEY_TOTAL_TIME_SCREEN_OFF");
        dataStore.setStaticLong(0L, "KEY_LAST_TIME_SCREEN_OFF");
        dataStore.setStaticInt(0, "KEY_TOTAL_LEVEL_USED_SCREEN_OFF");
        dataStore.setStaticInt(0, "KEY_LAST_LEVEL_SCREEN_OFF");
        dataStore.setStaticLong(0L, "KEY_TOTAL_CAPACITY_USED_SCREEN_OFF");
        dataStore.setStaticLong(0L, "KEY_LAST_CAPACITY_SCREEN_OFF");
        dataStore.setStaticLong(0L, "KEY_TOTAL_TIME_IDLE_MODE");
        dataStore.setStaticInt(0, "KEY_TOTAL_LEVEL_IDLE_MODE");
        dataStore.setStaticLong(0L, "KEY_TOTAL_CAPACITY_IDLE_MODE");
    }

    /**
     * Shows the "fully charged" reminder as notification 1093. The level shown is the configured
     * remind level, or the actual level if higher: remind 90 at 92% gives ": 92%" appended, while
     * at 100 no suffix is added.
     */
    public final void showFullNotification() {
        int level = dataStore.getStaticInt("KEY_BATTERY_FULL_REMIND_LEVEL");
        if (batteryPercent > level) {
            level = batteryPercent;
        }
        String title = getString(R.string.battery_is_fully_charged);
        if (level < 100) {
            title = StringUtils.concatWith(title, ": ").append(String.format(Locale.getDefault(), "%d%%", level)).toString();
        }

        postNotification(1093, R.drawable.ic_notify_full,
                R.drawable.bg_button_cycle_green, R.drawable.ic_notify_full, title,
                getString(R.string.please_unplug_charger), 3);
    }

    /**
     * Completion handler for the full-charge sound. The first completion restarts the player and
     * vibrates again if enabled; the second stops it and restores the volume saved in
     * showFullDialog, so the sound plays twice per reminder.
     */
    public final void onSoundCompleted(MediaPlayer player) {
        try {
            player.pause();
            playCount++;
            if (playCount < 2) {
                alarmPlayer.start();
                if (vibrateEnabled) {
                    ((Vibrator) getApplication().getApplicationContext().getSystemService(VIBRATOR_SERVICE)).vibrate(300L);
                }
            } else {
                player.stop();
                audioManager.setStreamVolume(3, savedVolume, 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null, so the service cannot be bound; it is only started.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sets up the store with a single-thread executor, so queued history and data-point writes run
     * one at a time in submission order, then reloads persisted unit and sign detections and
     * registers the receiver.
     */
    @Override
    public final void onCreate() {
        appContext = getApplicationContext();
        dataStore = new AppDataBase(getApplicationContext());
        dataStore.executor = Executors.newSingleThreadExecutor();
        dataStore.asyncWrites = true;
        batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The device check decides whether sign reversal is probed; the two stored results skip
        // re-detection after a restart.
        checkOppositeCurrent = AppUtils.isAggressiveOemDevice();
        currentReversed = dataStore.getStaticBoolean("KEY_CHECK_OPPOSITE_VALUE");
        microAmpUnit = dataStore.getStaticBoolean("KEY_MICRO_AMPE_UNIT");

        // The same receiver is registered once per system action, then once more for the app's own
        // actions.
        registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
        registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.SCREEN_ON"));
        registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.USER_PRESENT"));
        registerReceiver(batteryReceiver, new IntentFilter("android.os.action.DEVICE_IDLE_MODE_CHANGED"));

        IntentFilter filter = new IntentFilter();
        filter.addAction("BH_TOOLBAR_NOTIFICATION_UPDATE");
        filter.addAction("BH_BROADCAST_ANTI_THEFT");
        filter.addAction("BH_BROADCAST_UPDATE_WIDGET_BATTERY");
        filter.addAction("BH_HIDE_FULL_DIALOG");
        // From API 33 the app-action filter is registered through a different helper; below it
        // registerReceiver is used directly.
        if (Build.VERSION.SDK_INT >= 33) {
            com.google.android.gms.common.a_2.u(this, batteryReceiver, filter);
        } else {
            registerReceiver(batteryReceiver, filter);
        }
        super.onCreate();
    }

    /**
     * Removes pending runnables before dropping the handlers so no plug, unplug or anti-theft
     * event fires after destruction; unregisterReceiver removes every filter registered for the
     * receiver at once.
     */
    @Override
    public final void onDestroy() {
        if (chargeEventHandler != null) {
            chargeEventHandler.removeCallbacks(pluginRunnable);
        }
        chargeEventHandler = null;
        if (antiTheftHandler != null) {
            antiTheftHandler.removeCallbacks(antiTheftRunnable);
        }
        antiTheftHandler = null;
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    /**
     * Passes 1 in place of the incoming flags; the return value is whatever the base Service
     * gives.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, 1, startId);
    }

    /**
     * Schedules pluginRunnable to act on eventType after delay ms. A new call replaces both the
     * type and any pending post, so only the latest plug or unplug event fires.
     */
    public final void scheduleChargeEvent(int eventType, long delay) {
        pendingEventType = eventType;
        if (chargeEventHandler == null) {
            chargeEventHandler = new Handler();
        } else {
            chargeEventHandler.removeCallbacks(pluginRunnable);
        }
        chargeEventHandler.postDelayed(pluginRunnable, delay);
    }

    /**
     * Shows the bottom "battery full" overlay dialog, or a notification when overlays are not
     * allowed, then plays the reminder sound at the configured volume and vibrates. The sound part
     * runs in both cases, and any failure in it is swallowed.
     */
    public final void showFullDialog() {
        if (!Settings.canDrawOverlays(appContext)) {
            showFullNotification();
        } else if (fullDialog == null || !fullDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_MaterialDialogTheme);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                View dialogView = inflater.inflate(R.layout.dialog_battery_full_alerts, null, false);
                builder.setView(dialogView);
                fullDialog = builder.create();
                fullDialog.setCanceledOnTouchOutside(true);

                Window window = fullDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.BottomDialog_Animation);

                    // 2038 is TYPE_APPLICATION_OVERLAY, required from API 26; older versions use
                    // 2003, TYPE_SYSTEM_ALERT.
                    if (Build.VERSION.SDK_INT >= 26) {
                        window.setType(2038);
                    } else {
                        window.setType(2003);
                    }

                    progressBar = (ProgressBar) dialogView.findViewById(R.id.pb_battery_progressbar);
                    percentText = (TextView) dialogView.findViewById(R.id.tv_battery_percent);

                    Context appCtx = getApplicationContext();
                    appCtx.getSharedPreferences("FONT_CONFIG", 0).getBoolean("KEY_SYSTEM_FONT", false);
                    Typeface boldTypeface = Typeface.createFromAsset(appCtx.getAssets(), "fonts/Product-Sans-Bold.ttf");
                    Typeface regularTypeface = Typeface.createFromAsset(appCtx.getAssets(), "fonts/Product-Sans-Regular.ttf");
                    // KEY_SYSTEM_FONT picks the default typeface in bold or normal style;
                    // otherwise the bundled fonts loaded just above are used.
                    boolean systemFont = dataStore.getStaticBoolean("KEY_SYSTEM_FONT");
                    TextView moreText = (TextView) dialogView.findViewById(R.id.tv_more);
                    if (systemFont) {
                        moreText.setTypeface(null, Typeface.BOLD);
                    } else {
                        moreText.setTypeface(boldTypeface);
                    }
                    TextView titleText = (TextView) dialogView.findViewById(R.id.tv_title);
                    if (systemFont) {
                        titleText.setTypeface(null, Typeface.NORMAL);
                    } else {
                        titleText.setTypeface(regularTypeface);
                    }
                    TextView notifyText = (TextView) dialogView.findViewById(R.id.tv_notification);
                    if (systemFont) {
                        notifyText.setTypeface(null, Typeface.NORMAL);
                    } else {
                        notifyText.setTypeface(regularTypeface);
                    }
                    TextView percentTextView = this.percentText;
                    if (systemFont) {
                        percentTextView.setTypeface(null, Typeface.NORMAL);
                    } else {
                        percentTextView.setTypeface(regularTypeface);
                    }

                    // Fills the progress bar and percentage now that the views are found.
                    updateDialogProgress();
                    ((FrameLayout) dialogView.findViewById(R.id.btn_settings)).setOnClickListener(new ActionClickListener(this, 0));
                    ((FrameLayout) dialogView.findViewById(R.id.btn_ok)).setOnClickListener(new ActionClickListener(this, 1));
                    // Buttons and cancellation are handled by listener classes that receive this
                    // service.
                    fullDialog.setOnCancelListener(new DialogCancelListener(this, 2));
                    fullDialog.show();
                }
            }
        }

        // Resets the play counter only after a full two-play run, so onSoundCompleted counts
        // afresh.
        try {
            if (playCount >= 2) {
                playCount = 0;
            }
            // A previous player is released before a new one is made, so only one reminder sound
            // plays.
            if (this.alarmPlayer != null) {
                this.alarmPlayer.stop();
                this.alarmPlayer.release();
                this.alarmPlayer = null;
            }
            this.vibrateEnabled = this.dataStore.getStaticBoolean("KEY_FULL_REMINDER_VIBRATION");
            boolean soundEnabled = this.dataStore.getStaticBoolean("KEY_FULL_REMINDER_SOUND");
            String alarmSoundPath = this.dataStore.getStaticString("KEY_FULL_REMINDER_ALARM_SOUND_PATH");

            this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            this.savedVolume = this.audioManager.getStreamVolume(3);
            // Volume setting is a percentage of the stream maximum: 60 with a maximum of 15 gives
            // 9. The previous volume is saved first so stopFullAlarm can restore it.
            int volume = (int) (this.audioManager.getStreamMaxVolume(3) * (this.dataStore.getStaticInt("KEY_FULL_REMINDER_VOLUME") / 100.0F));
            if (!soundEnabled) {
                volume = 0;
            }
            // A value outside 0 to maximum sets the maximum instead; sound switched off gives 0,
            // which is in range.
            if (volume < 0 || volume > this.audioManager.getStreamMaxVolume(3)) {
                this.audioManager.setStreamVolume(3, this.audioManager.getStreamMaxVolume(3), 0);
            } else {
                this.audioManager.setStreamVolume(3, volume, 0);
            }

            this.alarmPlayer = new MediaPlayer();
            this.alarmPlayer.setAudioStreamType(3);
            // Paths ending in "ogg" are read as bundled assets; anything else is parsed as a
            // content or file URI.
            if (alarmSoundPath.endsWith("ogg")) {
                AssetFileDescriptor afd = getAssets().openFd(alarmSoundPath);
                this.alarmPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            } else {
                this.alarmPlayer.setDataSource(this, Uri.parse(alarmSoundPath));
            }
            this.alarmPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 1));
            this.alarmPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this, 1));
            // prepare() runs synchronously, so start() can follow at once; looping stays off
            // because onSoundCompleted handles the replay.
            this.alarmPlayer.prepare();
            this.alarmPlayer.setLooping(false);
            this.alarmPlayer.start();

            if (this.vibrateEnabled) {
                ((Vibrator) getApplication().getApplicationContext().getSystemService(VIBRATOR_SERVICE)).vibrate(300L);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens SmartChargingActivity in a new task, passing the lock state and flags for the settings
     * and back-home buttons.
     */
    public final void openSmartCharging() {
        Intent intent = new Intent(this, SmartChargingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_IS_PHONE_UNLOCKED", phoneUnlocked);
        intent.putExtra("EXTRA_SHOW_BUTTON_SETTING", true);
        intent.putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", true);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent);
    }

    /**
     * Stops and releases the reminder player and puts back the volume saved by showFullDialog; the
     * AudioManager is then cleared so it is fetched again next time.
     */
    public final void stopFullAlarm() {
        try {
            if (alarmPlayer != null) {
                alarmPlayer.stop();
                alarmPlayer.release();
                alarmPlayer = null;
            }
            if (audioManager != null) {
                audioManager.setStreamVolume(3, savedVolume, 0);
                audioManager = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Switches the torch off on the first camera id; a device without a camera throws, and that is
     * ignored.
     */
    public final void turnTorchOff() {
        try {
            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null) {
                String cameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraId, false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Switches the torch on the same first camera id; failures, including a missing camera, are
     * ignored.
     */
    public final void turnTorchOn() {
        try {
            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null) {
                String cameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraId, true);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the dialog's bar and text to the remind level, or the actual level when it is higher,
     * the same rule as showFullNotification; nothing happens before showFullDialog has built the
     * dialog.
     */
    public final void updateDialogProgress() {
        if (fullDialog == null) return;
        int level = dataStore.getStaticInt("KEY_BATTERY_FULL_REMIND_LEVEL");
        if (batteryPercent > level) {
            level = batteryPercent;
        }
        if (progressBar != null) {
            progressBar.setProgress(level);
        }
        if (percentText != null) {
            percentText.setText(String.format(Locale.getDefault(), "%d%%", level));
        }
    }

    /**
     * Logs the call, then starts the activity from the given context; a null intent is skipped
     * without an exception.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
