/*
 * Shows live battery readings and drill-down detail cards. It samples BatteryManager properties,
 * keeps rolling histories of current, temperature and voltage, and turns them into text, arcs and
 * chart axes. onCreate binds the views, routes every button to one shared click listener and
 * starts the scanning animation. When isResumeRefresh is set, onStart calls loadHistoryFromDb,
 * which seeds the histories from the database, takes a first reading and registers the battery
 * receiver; onStop unregisters it. Selecting a card sets currentStep, and updateHealthCard
 * dispatches on it. Delayed work runs through several lazily created Handlers, and onDestroy
 * cancels each of them.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.nativeAds.SharedClickListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.safedk.android.utils.Logger;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.SplashScreenActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.ArcProgress;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.ProgressWaveView;

import app.util.AppUtils;
import app.util.TextStyler;
import app.animation.BackPressHandler;
import app.animation.StateAnimListener;
import app.battery.detail.ChartDataListener;
import app.battery.detail.InfoPanel;
import app.battery2.AppDataBase;
import app.batteryinfo.BatteryInfoDetailPanel;
import app.batteryinfo.BatteryMonitorAnimationListener;
import app.batteryinfo.BatteryMonitorAnimationTask;
import app.batteryinfo.BatteryMonitorCallback;
import app.batteryinfo.BatteryMonitorUpdateTask;
import app.batteryinfo.PanelAnimationListener;
import app.dialogs.ChartStyle;
import app.dialogs.DialogHelper;
import model.DataPoint;
import app.results.ResultsPanel;
import app.battery.BatteryInfoUpdater;
import ads.BaseAdActivity;
import ads2.AdOpenManager;
import ads2.AdsManager;
import battery.receiver.BatteryEventReceiver;
import config.RemoteConfig;
import com.airbnb.lottie.RenderMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Nearly all state is public so that the helper tasks, listeners and receivers built with `this`
 * can read and write it directly.
 */
public class BatteryMonitorActivity extends BaseAdActivity {

    public View scanningView;
    /**
     * Total capacity change for the session; updateInfoPanel prints it with a sign chosen from
     * chargingStatus.
     */
    public long chargeCapacityDelta;
    public LineChart currentChart;
    public LottieAnimationView scanningAnimation;
    public double percentRatePerHour;
    public LineData currentData;
    public TextView scanningText;
    public double mAmpRate;
    public View monitorView;
    public TextView currentMaxLabel;
    /**
     * May be null until it is assigned, which is why onConfigurationChanged and onDestroy check it
     * before use.
     */
    public ResultsPanel animationHelper;
    /**
     * Screen-off share of the level change; updateInfoPanel subtracts deepSleepPercent from it to
     * get the held-awake share.
     */
    public int screenOffPercent;
    public TextView currentMinLabel;
    public long sessionStart;
    public long screenOffCapacity;
    /**
     * Two-element array of [min, max] current. Both updateCurrentChart and createCurrentDataSet
     * overwrite it, each with its own calculation, so it holds whichever of them ran last.
     */
    public long[] currentRange;
    /**
     * Carries timeRunnable. postTemperatureUpdate and onDestroy cancel it, but neither creates
     * this handler.
     */
    public Handler updateHandler;
    public double screenOffRate;
    /**
     * Created lazily by postTemperatureUpdate to post temperatureRunnable; onDestroy sets it back
     * to null.
     */
    public Handler chargeHandler;
    public double screenOffCurrent;
    /**
     * Created lazily by scheduleRefresh and used only for scheduleRunnable.
     */
    public Handler timerHandler;
    public long screenOffDuration;
    /**
     * Carries ongoingRunnable; onDestroy cancels it and clears the reference.
     */
    public Handler labelHandler;
    public long deepSleepDuration;
    /**
     * Carries deviceRunnable; onDestroy cancels it and clears the reference.
     */
    public Handler heartbeatHandler;
    public int deepSleepPercent;
    public long deepSleepCapacity;
    /**
     * Carries screenRunnable; onDestroy cancels it and clears the reference.
     */
    public Handler receiverHandler;
    /**
     * One of three flags that make updateRemainingTime recompute the estimate; that method resets
     * this one after use.
     */
    public boolean needTimeRefresh;
    public int screenOnPercent;
    /**
     * When true, updateRemainingTime returns without touching the views.
     */
    public boolean isStopped;
    public long screenOnCapacity;
    public ProgressWaveView waveProgress;
    public double screenOnRate;
    public TextView levelPercentText;
    public double screenOnCurrent;
    public TextView chargingTypeText;
    /**
     * Set while an interstitial is being attempted from selectCard and cleared in
     * updateHealthCard; handleBackPress ignores back presses while it is true.
     */
    public boolean isAdShowing;
    public long lastClickTime;
    public TextView timeText;
    public TextStyler fontHelper;
    public InfoPanel infoPanel;
    public TextView timeLeftText;
    public TextView chargingSpeedLabel;
    public boolean isResumeRefresh;
    public TextView healthyValueText;
    public TextView chargingSpeedValue;
    /**
     * Built over dbHelper in onCreate; updateRemainingTime asks it for the estimated charge time
     * in milliseconds.
     */
    public android.support.v4.media.TypedHolder timeEstimator;
    public TextView voltValueText;
    public ArcProgress currentArc;
    public TextView temperatureValueText;
    public ArcProgress capacityArc;
    /**
     * Triggers a remaining-time recompute, but unlike isTimeDirty and needTimeRefresh,
     * updateRemainingTime never resets it.
     */
    public boolean needUpdate;
    public TextView chronometerText;
    public TextView timeStatusText;
    /**
     * Recompute trigger for updateRemainingTime, reset there after one use.
     */
    public boolean isTimeDirty;
    public TextView usedValueText;
    public TextView usedLabelText;
    public ImageView usedIcon;
    public TextView screenOnValueText;
    public BatteryInfoDetailPanel contentController;
    public TextView screenOffValueText;
    /**
     * Preformatted strings and colour resources such as this one are filled elsewhere and shown by
     * updateHealthCard when their card is selected.
     */
    public String levelText;
    public ImageView chargingIcon;
    public int levelColor;
    public BatteryManager batteryManager;
    public String temperatureText;
    public TextView capacityValueText;
    public int temperatureColor;
    public TextView typeValueText;
    public String voltageText;
    public TextView chargeCountText;
    public String healthValueText;
    public TextView maxPowerText;
    public int healthColor;
    public TextView statusText;
    public long lastSampleTime;
    public ImageView statusIcon;
    public String batteryStatusText;
    public TextView chargingStatusText;
    public int batteryStatusIcon;
    public ImageView chargingStatusIcon;
    public String chargerTypeText;
    public TextView dischargingMaxText;
    public int chargerIcon;
    public TextView enteringMaxText;
    public String avgCurrentText;
    public TextView currentAverageStatusText;
    public int avgCurrentColor;
    public LineChart temperatureChart;
    public String currentText;
    public LineData temperatureData;
    public String batteryTypeText;
    public int currentColor;
    public String speedText;
    public TextView temperatureMaxText;
    public int speedColor;
    public TextView temperatureMinText;
    public String capacityText;
    public LineChart voltageChart;
    public LineData voltageData;
    /**
     * Opened in onCreate on the application context; it backs the persisted flags,
     * LIVE_HISTORY_TABLE and the chart histories.
     */
    public AppDataBase dbHelper;
    public TextView voltageMaxText;
    /**
     * Used only by handleBackPress, which shows the exit confirmation when backPressAction is 1.
     */
    public DialogHelper navigator;
    /**
     * Total level change for the session, printed with a sign by updateInfoPanel and
     * updateDetailPanel.
     */
    public int capacityPercent;
    public TextView voltageMinText;
    /**
     * Design capacity in mAh, read once in onCreate. It is the denominator for the capacity arc
     * and the basis of the charge-counter fallback.
     */
    public double designCapacity = 0.0;
    /**
     * Charge counter converted to mAh by updateBatteryReadings; it falls back to an estimate from
     * level and design capacity when the reading is not positive.
     */
    public long chargeCounterMah = 0L;
    /**
     * Average current in mA after unit and sign correction. A value beyond ±30000 is replaced by a
     * mean of recent samples.
     */
    public long currentAverage = 0L;
    public long currentNow = 0L;
    /**
     * Remaining charge time from BatteryManager, read only on API 28 and later; otherwise it stays
     * -1 and is handed as is to the time estimator.
     */
    public long chargeTimeRemaining = -1L;
    /**
     * Loaded from KEY_TEMP_UNIT_C in onCreate. Temperatures are stored in Celsius and converted
     * only for display.
     */
    public boolean useCelsius = true;
    public int pendingStep = 0;
    /**
     * Taken from EXTRA_IS_CAN_CALL_BACK_HOME, defaulting to true. It decides whether
     * finishToSplash relaunches the splash screen and whether onCreate initialises the ad SDK.
     */
    public boolean canCallBackHome = true;
    /**
     * handleBackPress treats 0 as ignore, 1 as show exit confirmation and 2 as finish at once;
     * onCreate starts it at 0.
     */
    public int backPressAction = 0;
    /**
     * Once true, every reading has its current sign inverted. It is persisted under
     * KEY_CHECK_OPPOSITE_VALUE so later launches start inverted.
     */
    public boolean oppositeValueDetected = false;
    /**
     * Despite the name, onCreate sets it from AppUtils.isAggressiveOemDevice(). It only gates the
     * sign-reversal detection in updateBatteryReadings.
     */
    public boolean isBatteryPluggedIn = false;
    /**
     * True when the platform reports current in microamperes. Loaded from KEY_MICRO_AMPE_UNIT, and
     * switched on in memory when a raw reading exceeds 30000.
     */
    public boolean useMicroAmp = false;
    /**
     * chargingStatus as of the previous reading. The sign check needs both the previous and the
     * current status to be 0.
     */
    public int lastChargingState = -1;
    /**
     * Counts positive current readings seen while not charging; it is reset only when
     * chargingStatus becomes positive.
     */
    public int oppositeCounter = 0;
    public String sessionCountText = "";
    public int lastSessionCount = 0;
    public String chargeDurationText = "";
    public String sessionTimeText = "";
    public String screenOffTimeText = "";
    public String screenOnTimeText = "";
    /**
     * Holds current samples in mA. updateBatteryReadings appends currentNow, and loadHistoryFromDb
     * seeds it from the stored average-current column.
     */
    public final ArrayList capacityHistory = new ArrayList<>();
    public int lastStatus = -1;
    public int lastBatteryLevel = -1;
    public int batteryLevel = 0;
    /**
     * Any value above 0 is treated as charging when choosing signs, labels and colours.
     */
    public int chargingStatus = -1;
    /**
     * The value 5 makes updateRemainingTime show the fully-charged text instead of an estimate.
     */
    public int chargeLevelState = 0;
    public float lastTemperature = 0.0F;
    /**
     * May be in millivolts or volts. Each use divides values above 100 by 1000, so 4350 becomes
     * 4.35 V.
     */
    public float lastVoltage = 0.0F;
    public int lastChargeCount = 0;
    /**
     * Each task below is built with this activity and an index and is posted on one of the
     * handlers above; onDestroy removes each one from its handler.
     */
    public final BatteryMonitorUpdateTask temperatureRunnable = new BatteryMonitorUpdateTask(this, 0);
    public final BatteryMonitorUpdateTask timeRunnable = new BatteryMonitorUpdateTask(this, 1);
    public final BatteryMonitorAnimationTask ongoingRunnable = new BatteryMonitorAnimationTask(this, 0);
    public int chargeCount = 0;
    /**
     * Index of the selected card, dispatched in updateHealthCard: 0 to 11 are info cards, 12 the
     * ongoing panel, 13 to 15 detail pages and 16 the result; -1 means none.
     */
    public int currentStep = -1;
    /**
     * One listener instance is attached to every button in onCreate.
     */
    public final SharedClickListener clickListener = new SharedClickListener(this, 12);
    public final BatteryMonitorAnimationTask screenRunnable = new BatteryMonitorAnimationTask(this, 1);
    public final BatteryMonitorUpdateTask deviceRunnable = new BatteryMonitorUpdateTask(this, 2);
    /**
     * Registered in loadHistoryFromDb for battery-changed and the custom charging-count action,
     * and unregistered in onStop.
     */
    public final BatteryEventReceiver batteryReceiver = new BatteryEventReceiver(this, 2);
    public final BatteryMonitorAnimationTask scheduleRunnable = new BatteryMonitorAnimationTask(this, 2);
    public final BatteryMonitorAnimationTask remainingTimeRunnable = new BatteryMonitorAnimationTask(this, 3);
    /**
     * Temperature history in Celsius, padded and sliced to 30 points by buildTemperatureEntries
     * and cleared in onDestroy.
     */
    public final ArrayList temperatureHistory = new ArrayList<>();
    /**
     * Voltage history in volts, padded and sliced to 30 points by buildVoltageEntries and cleared
     * in onDestroy.
     */
    public final ArrayList voltageHistory = new ArrayList<>();
    /**
     * Current history in mA that backs the current chart; buildCurrentEntries pads it to at least
     * 30 entries.
     */
    public final ArrayList currentHistory = new ArrayList<>();

    /**
     * Static so that listeners holding only the activity can end it. It finishes through
     * superFinish, which calls the superclass finish directly.
     */
    public static void finishToSplash(BatteryMonitorActivity ctx) {
        if (ctx.canCallBackHome) {
            Intent intent = new Intent(ctx, SplashScreenActivity.class);
            startActivitySafely(ctx, intent);
        }
        ctx.superFinish();
    }

    /**
     * Reschedules the temperature task 500 ms ahead. Any pending time task is cancelled first, and
     * removing before posting leaves at most one pending temperature post however often this runs.
     */
    public static void postTemperatureUpdate(BatteryMonitorActivity ctx) {
        if (ctx.updateHandler != null) {
            ctx.updateHandler.removeCallbacks(ctx.timeRunnable);
        }
        Handler handler = ctx.chargeHandler;
        Runnable rx = ctx.temperatureRunnable;
        if (handler != null) {
            handler.removeCallbacks(rx);
        } else {
            // Handler() binds to the calling thread's Looper, so the first call must come from a
            // thread that has one, such as the main thread.
            ctx.chargeHandler = new Handler();
        }
        ctx.chargeHandler.postDelayed(rx, 500L);
    }

    /**
     * Reads charge counter and currents, normalises units and sign, repairs implausible averages
     * and, when appendSample is true, records a new current sample and refreshes the capacity arc,
     * current arc, power text and any open detail card.
     */
    public final void updateBatteryReadings(boolean appendSample) {

        // BatteryManager reports the charge counter in microampere-hours, so dividing by 1000
        // gives mAh, truncated toward zero.
        chargeCounterMah = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER) / 1000;
        currentAverage = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);
        currentNow = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        long cur = currentNow;
        ArrayList samples = capacityHistory;
        // Readings beyond the mA range mean the device reports microamperes
        if (!useMicroAmp && Math.abs(cur) > 30000L) {
            // Switching scales makes every stored sample incomparable, so all four histories are
            // cleared. This method only sets the flag in memory.
            useMicroAmp = true;
            temperatureHistory.clear();
            voltageHistory.clear();
            currentHistory.clear();
            samples.clear();
        }
        if (useMicroAmp) {
            // Integer division to mA: 1,250,000 µA becomes 1250 mA and -999 µA becomes 0.
            currentAverage /= 1000;
            currentNow /= 1000;
        }
        if (chargeCounterMah <= 0) {
            // Estimates the counter from level; for example, design 4000 mAh at level 55 gives
            // 4000 × 55 / 100 = 2200 mAh.
            chargeCounterMah = (long) ((float) (designCapacity * batteryLevel) / 100.0F);
        }
        if (isBatteryPluggedIn) {
            // A positive current while not charging means the device reports the sign reversed
            if (!oppositeValueDetected && lastChargingState == 0 && chargingStatus == 0) {
                cur = currentNow;
                // Counter trace: the check sees 0 on the first positive reading and increments
                // afterwards, so the flag is first set on the seventh positive reading while both
                // statuses are 0.
                if (cur > 0L) {
                    if (oppositeCounter > 5) {
                        oppositeValueDetected = true;
                        dbHelper.setStaticBoolean("KEY_CHECK_OPPOSITE_VALUE", true);
                    }
                    oppositeCounter += 1;
                }
            }
            if (chargingStatus > 0) {
                // Any charging reading restarts the count. Non-positive readings while discharging
                // do not reset it.
                oppositeCounter = 0;
            }
            if (oppositeValueDetected) {
                cur = currentNow;
                // Both the instant and average values are negated so that charging stays positive
                // and discharging negative from here on.
                currentNow = -cur;
                currentAverage = -currentAverage;
            }
            // Stored only on this gated path, so lastChargingState stays -1 on devices where
            // isBatteryPluggedIn is false.
            lastChargingState = chargingStatus;
        }
        // Implausible average: fall back to the mean of the last samples
        if (Math.abs(currentAverage) > 30000L) {
            int len = samples.size();
            // Example of the fallback: last samples -300, -320 and -310 sum to -930, and the
            // integer mean is -310. With an empty history the average becomes 0.
            int cnt = Math.min(len, 10);
            if (cnt == 0)
                cur = 0;
            else {
                int tot = 0;
                for (int idx = len - cnt; idx < len; idx += 1) {
                    tot = (int) ((Long) samples.get(idx) + tot);
                }
                cur = tot / cnt;
            }
            currentAverage = cur;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On older API levels the field keeps its previous value, initially -1.
            chargeTimeRemaining = batteryManager.computeChargeTimeRemaining();
        }
        // Any exception in the formatting or view updates below is swallowed, so the readings
        // above stay updated even if some views are not refreshed.
        try{
            // With appendSample false, only the fields above are refreshed and no view is touched.
            if (appendSample) {
                cur = currentNow;
                {
                    // loadHistoryFromDb pads capacityHistory to at least 60 entries before its
                    // first call. On an empty list there is no last sample to compare against, so
                    // the reading is appended.
                    Long val = samples.isEmpty() ? null : (Long) samples.get(samples.size() - 1);
                    // A repeated identical reading returns before anything is recorded or drawn,
                    // so the text and arcs refresh only when the current value changes.
                    if (val != null && cur == val) return;
                }
                samples.add(currentNow);
                // Text becomes the charge count followed by the capacity unit, then " / ", then
                // the design capacity truncated to int with the same unit.
                String capacity_unit = getString(R.string.capacity_unit);
                String n_cap = "%d";
                Object[] p_cap = {chargeCounterMah};
                String s_caps = String.format(Locale.getDefault(), n_cap + capacity_unit, p_cap);
                String n_maxcap = "%d";
                Object[] p_maxcap = {(int)designCapacity};
                String designText = String.format(Locale.getDefault(),  n_maxcap + capacity_unit, p_maxcap);
                capacityText = s_caps + " / " + designText;
                // Percentage of design capacity; for example, 2200 / 4000 × 100 gives 55.
                float capacityProgress = (float) (chargeCounterMah / designCapacity) * 100.0F;
                // The returned array is read as [most negative, most positive] sample; the larger
                // magnitude, rounded up to a bucket, becomes the arc scale.
                long[] arr = AppUtils.getMinAndMaxLong(samples);
                float chartMax = AppUtils.roundUpToBucket(Math.max(Math.abs(arr[0]), arr[1]));
                float sweep = chartMax;
                // A floor of 1000 keeps small currents from filling the arc; with samples between
                // -850 and 400, the scale is at least 1000.
                if (sweep < 1000.0F) sweep = 1000.0F;
                float currentRatio = currentNow;
                // A signed fraction of the scale times 50; for example, -500 mA on a scale of 1000
                // gives -25, drawn toward the negative side of the two-direction arc.
                float currentRatio1 = (float)((currentRatio / sweep) * 50F);
                String curFmt  = "%dmA";
                Object[] curVal = {currentNow};
                currentText = String.format(Locale.getDefault(), curFmt, curVal);
                // After the sign correction above, a negative current means the battery is
                // draining.
                if(currentNow < 0L)
                    currentColor = R.color.color_warning;
                else
                    currentColor = R.color.color_green;

                float fVol = lastVoltage;
                if(fVol > 100F)
                    fVol /= 1000F;
                // Power in watts is volts × mA / 1000 using the average current; for example, 4.35
                // V × 1500 mA gives 6.525, shown as "6.5 W".
                float chgPower = fVol * (float) currentAverage / 1000F;
                String speed = "%.1f W";
                Object[] speedVal = {chgPower};
                speedText = String.format(Locale.getDefault(), speed, speedVal);
                if(chgPower < 0)
                    speedColor = R.color.color_warning;
                else
                    speedColor = R.color.color_green;

                capacityValueText.setText(s_caps);
                maxPowerText.setText(designText);
                capacityArc.setProgress(capacityProgress);
                // The open detail card is refreshed only when it is showing the capacity card
                // (step 5); the current and speed cards follow below.
                if(currentStep == 5)
                    contentController.valueText.setText(capacityText);
                // arr[0] fills the discharging maximum and arr[1] the charging maximum, both as
                // whole mA.
                dischargingMaxText.setText(String.format(Locale.getDefault(), "%dmA", arr[0]));
                enteringMaxText.setText(String.format(Locale.getDefault(), "%dmA", arr[1]));
                // The real maximum must be set before the progress value so the arc interprets the
                // ratio against the current scale.
                currentArc.setRealValueMax(sweep);
                currentArc.setProgress(currentRatio1);
                if(currentStep == 9){
                    contentController.setInfoValue(currentColor, currentText);
                    // The current card also redraws its chart from the full sample list.
                    contentController.setChartData(samples);
                }
                chargingSpeedValue.setTextColor(ContextCompat.getColor(this, speedColor));
                chargingSpeedValue.setText(speedText);
                if(currentStep == 10){
                    contentController.setInfoValue(speedColor, speedText);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Returns the latest 30 current points as chart entries whose x is the absolute list index;
     * with 75 samples, x runs from 45 to 74. Padding appends currentAverage to the shared history
     * itself, so the list never drops below 30.
     */
    public final ArrayList buildCurrentEntries() {
        int listSize = currentHistory.size();
        if (listSize < 30)
            for (; listSize < 30; ++listSize)
                currentHistory.add(currentAverage);
        ArrayList data = new ArrayList<>();
        for (listSize = currentHistory.size() - 30; listSize < currentHistory.size(); ++listSize)
            data.add(new BarEntry(listSize, (long)currentHistory.get(listSize)));
        return data;
    }

    /**
     * Same slicing as buildCurrentEntries, but padding uses lastTemperature and the elements must
     * be Float.
     */
    public final ArrayList buildTemperatureEntries() {
        int listSize = temperatureHistory.size();
        if (listSize < 30)
            for (; listSize < 30; ++listSize)
                temperatureHistory.add(lastTemperature);
        ArrayList data = new ArrayList<>();
        for (listSize = temperatureHistory.size() - 30; listSize < temperatureHistory.size(); ++listSize) {
            data.add(new BarEntry(listSize, (float)temperatureHistory.get(listSize)));
        }
        return data;
    }

    /**
     * Padding converts lastVoltage to volts first, matching the scale the voltage chart is
     * labelled in.
     */
    public final ArrayList buildVoltageEntries() {
        int listSize = voltageHistory.size();
        if (listSize < 30)
            for (; listSize < 30; ++listSize)
                voltageHistory.add(lastVoltage > 100F ? lastVoltage / 1000F : lastVoltage);
        ArrayList data = new ArrayList<>();
        for (listSize = voltageHistory.size() - 30; listSize < voltageHistory.size(); ++listSize) {
            data.add(new BarEntry(listSize, (float)voltageHistory.get(listSize)));
        }
        return data;
    }

    /**
     * Tries the battery saver screen first. If launching throws, it falls back to the power-usage
     * summary when some activity can resolve it, and otherwise shows a toast.
     */
    public final void openBatterySaverSettings() {
        try {
            Intent saver_intent = new Intent();
            saver_intent.setAction(Settings.ACTION_BATTERY_SAVER_SETTINGS);
            startActivitySafely(this, saver_intent);
            // Called only after a launch returns without throwing.
            AppUtils.setAnalyticsEnabled(false);
        } catch (Exception e) {
            try {
                Intent summary_intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                // resolveActivity returns null when no installed activity handles the intent, so
                // the toast replaces a launch that would throw.
                if (getPackageManager().resolveActivity(summary_intent, 0) != null) {
                    startActivitySafely(this, summary_intent);
                    AppUtils.setAnalyticsEnabled(false);
                } else {
                    Toast.makeText(this, getString(R.string.no_working_notice), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e2) {
                Toast.makeText(this, getString(R.string.no_working_notice), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reverse order of openBatterySaverSettings: the summary screen is preferred when resolvable,
     * the saver screen is the fallback, and any exception from either launch shows the toast.
     */
    public final void openPowerUsage() {
        try {
            Intent summary_intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            if (getPackageManager().resolveActivity(summary_intent, 0) != null) {
                startActivitySafely(this, summary_intent);
                AppUtils.setAnalyticsEnabled(false);
            } else {
                Intent saver_intent = new Intent();
                saver_intent.setAction(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                startActivitySafely(this, saver_intent);
                AppUtils.setAnalyticsEnabled(false);
            }
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.no_working_notice), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Scales the current chart symmetrically around zero using the larger magnitude of the
     * history's extremes, and labels the raw minimum and maximum in mA.
     */
    public final void updateCurrentChart() {
        YAxis yc = currentChart.getAxisLeft();
        yc.setDrawZeroLine(false);
        yc.setDrawLabels(false);
        long currentComputed;
        currentRange = AppUtils.getMinAndMaxLong(currentHistory);
        currentComputed = Math.max(Math.abs(currentRange[0]), currentRange[1]);
        float chartMax = AppUtils.roundUpToBucket(currentComputed);
        float ttAxis = chartMax;
        // The axis runs from minus to plus the bucketed peak with 5 mA of margin, so zero always
        // sits in the middle whatever the sign mix.
        yc.setAxisMaximum(ttAxis + 5F);
        yc.setAxisMinimum(-ttAxis - 5F);
        String msg_min = "%dmA";
        Object[] arg_min = {currentRange[0]};
        String str_min = String.format(Locale.getDefault(), msg_min, arg_min);
        currentMinLabel.setText(str_min);
        String msg_max = "%dmA";
        Object[] arg_max = {currentRange[1]};
        String str_max = String.format(Locale.getDefault(), msg_max, arg_max);
        currentMaxLabel.setText(str_max);
        yc.setDrawGridLines(false);
        yc.setDrawAxisLine(false);
        yc.setDrawGridLinesBehindData(false);
        yc.setTextColor(ContextCompat.getColor(this, R.color.color_text_chart));
        yc.setTypeface(fontHelper.getTypeface());
    }

    /**
     * Fits the temperature axis to the history's bounds and labels them with two decimals. Values
     * are stored in Celsius and converted only when useCelsius is false.
     */
    public final void updateTemperatureChart() {
        YAxis yc = temperatureChart.getAxisLeft();
        yc.setDrawZeroLine(false);
        yc.setDrawLabels(false);
        float[] arr = AppUtils.getMinNonZeroAndMax(temperatureHistory);
        float current_temperature = arr[1];
        float str_min = arr[0];
        if(useCelsius) {
            // A small margin of 0.02 °C, or 0.1 °F below, keeps a flat history from producing a
            // zero-height axis.
            yc.setAxisMaximum(current_temperature + 0.02F);
            yc.setAxisMinimum(str_min - 0.02F);
        } else {
            yc.setAxisMaximum(AppUtils.celsiusToFahrenheit(current_temperature) + 0.1F);
            float min_fahrenheit = AppUtils.celsiusToFahrenheit(str_min) - 0.1F;
            yc.setAxisMinimum(min_fahrenheit);
        }
        String cel = useCelsius ? "%.2f\u00B0C" : "%.2f\u00B0F";
        String fah = cel;
        Object[] max_arg = {useCelsius ? current_temperature : AppUtils.celsiusToFahrenheit(current_temperature)};
        String str_max = String.format(Locale.getDefault(), fah, max_arg);
        temperatureMaxText.setText(str_max);
        String min_args = cel;
        Object[] min_arg = {useCelsius ? str_min : AppUtils.celsiusToFahrenheit(str_min)};
        String min_p = String.format(Locale.getDefault(), min_args, min_arg);
        temperatureMinText.setText(min_p);
        yc.setDrawGridLines(false);
        yc.setDrawAxisLine(false);
        yc.setDrawGridLinesBehindData(false);
        yc.setTextColor(ContextCompat.getColor(this, R.color.color_text_chart));
        yc.setTypeface(fontHelper.getTypeface());
    }

    /**
     * Fits the voltage axis to the history's bounds with 0.01 V margin and labels both ends with
     * two decimals.
     */
    public final void updateVoltageChart() {
        YAxis yc = voltageChart.getAxisLeft();
        yc.setDrawZeroLine(false);
        yc.setDrawLabels(false);
        float[] arr = AppUtils.getMinNonZeroAndMax(voltageHistory);
        float current_voltage = arr[1];
        float str_min = arr[0];

        yc.setAxisMaximum(current_voltage + 0.01F);
        yc.setAxisMinimum(str_min - 0.01F);

        String vol = "%.2fV";
        String str_max = vol;
        Object[] max_arg = {current_voltage};
        String max = String.format(Locale.getDefault(), str_max, max_arg);
        voltageMaxText.setText(max);
        String min_args = vol;
        Object[] min_arg = {str_min};
        String min_p = String.format(Locale.getDefault(), min_args, min_arg);
        voltageMinText.setText(min_p);
        yc.setDrawGridLines(false);
        yc.setDrawAxisLine(false);
        yc.setDrawGridLinesBehindData(false);
        yc.setTextColor(ContextCompat.getColor(this, R.color.color_text_chart));
        yc.setTypeface(fontHelper.getTypeface());
    }

    /**
     * Fills the ongoing-session panel from the session fields and, when trigger is true, scrolls
     * it to the top and slides it in.
     */
    public final void updateInfoPanel(boolean trigger) {
        BatteryInfoDetailPanel panel = this.contentController;
        int status = this.chargingStatus;
        String durationText = this.chargeDurationText;
        String onTimeText = this.screenOnTimeText;
        String offTimeText = this.screenOffTimeText;
        int totalPercent = this.capacityPercent;
        long totalCapacity = this.chargeCapacityDelta;
        double totalRate = this.percentRatePerHour;
        double totalCurrent = this.mAmpRate;
        int offPercent = this.screenOffPercent;
        long offCapacity = this.screenOffCapacity;
        double offRate = this.screenOffRate;
        double offCurrent = this.screenOffCurrent;
        int onPercent = this.screenOnPercent;
        long onCapacity = this.screenOnCapacity;
        double onRate = this.screenOnRate;
        double onCurrent = this.screenOnCurrent;
        long offDuration = this.screenOffDuration;
        long sleepDuration = this.deepSleepDuration;
        int sleepPercent = this.deepSleepPercent;
        long sleepCapacity = this.deepSleepCapacity;
        AppCompatActivity activity = panel.activity;

        // Values get a sign depending on whether the battery is charging or discharging
        String totalPercentValue = String.format(Locale.getDefault(),
                totalPercent < 0 ? "%d%%" : status > 0 ? "+%d%%" : "-%d%%", totalPercent);
        String totalCapacityValue = String.format(Locale.getDefault(),
                totalCapacity < 0L ? "%d" : status > 0 ? "+%d" : "-%d", totalCapacity)
                + activity.getString(R.string.capacity_unit);
        String totalRateValue = String.format(Locale.getDefault(),
                totalRate < 0.0 ? "%.1f%% /h" : status > 0 ? "+%.1f%% /h" : "-%.1f%% /h", totalRate);
        String totalCurrentValue = String.format(Locale.getDefault(),
                totalCurrent < 0.0 ? "%.0fmA" : status > 0 ? "+%.0fmA" : "-%.0fmA", totalCurrent);
        String offPercentValue = String.format(Locale.getDefault(),
                offPercent < 0 ? "%d%%" : status > 0 ? "+%d%%" : "-%d%%", offPercent);
        String offCapacityValue = String.format(Locale.getDefault(),
                offCapacity < 0L ? "%d" : status > 0 ? "+%d" : "-%d", offCapacity)
                + activity.getString(R.string.capacity_unit);
        String offRateValue = String.format(Locale.getDefault(),
                offRate < 0.0 ? "%.1f%% /h" : status > 0 ? "+%.1f%% /h" : "-%.1f%% /h", offRate);
        String offCurrentValue = String.format(Locale.getDefault(),
                offCurrent < 0.0 ? "%.0fmA" : status > 0 ? "+%.0fmA" : "-%.0fmA", offCurrent);
        String onPercentValue = String.format(Locale.getDefault(),
                onPercent < 0 ? "%d%%" : status > 0 ? "+%d%%" : "-%d%%", onPercent);
        String onCapacityValue = String.format(Locale.getDefault(),
                onCapacity < 0L ? "%d" : status > 0 ? "+%d" : "-%d", onCapacity)
                + activity.getString(R.string.capacity_unit);
        String onRateValue = String.format(Locale.getDefault(),
                onRate < 0.0 ? "%.1f%% /h" : status > 0 ? "+%.1f%% /h" : "-%.1f%% /h", onRate);
        String onCurrentValue = String.format(Locale.getDefault(),
                onCurrent < 0.0 ? "%.0fmA" : status > 0 ? "+%.0fmA" : "-%.0fmA", onCurrent);

        // Converts milliseconds to HH:MM:SS; for example, 3,725,000 ms is 3725 s, 62 min, shown as
        // "01:02:05". Hours are not capped, so %02d simply widens past 99.
        int sleepSeconds = (int) (sleepDuration / 1000L);
        int sleepMinutes = sleepSeconds / 60;
        String deepSleepTime = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                sleepMinutes / 60, sleepMinutes % 60, sleepSeconds % 60);
        // Held-awake time is screen-off time minus deep-sleep time.
        int awakeSeconds = (int) ((offDuration - sleepDuration) / 1000L);
        int awakeMinutes = awakeSeconds / 60;
        String heldAwakeTime = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                awakeMinutes / 60, awakeMinutes % 60, awakeSeconds % 60);
        // Deep-sleep and held-awake usage always take the discharging sign, since that row is only
        // visible while discharging.
        String deepSleepUsage = String.format(Locale.getDefault(), sleepPercent < 0 ? "%d%%" : "-%d%%", sleepPercent)
                + "  ( "
                + String.format(Locale.getDefault(), sleepCapacity < 0L ? "%d" : "-%d", sleepCapacity)
                + activity.getString(R.string.capacity_unit)
                + " )";
        // Held-awake usage is the screen-off share minus the deep-sleep share, in both percent and
        // capacity.
        int awakePercent = offPercent - sleepPercent;
        long awakeCapacity = offCapacity - sleepCapacity;
        String heldAwakeUsage = String.format(Locale.getDefault(), awakePercent < 0 ? "%d%%" : "-%d%%", awakePercent)
                + "  ( "
                + String.format(Locale.getDefault(), awakeCapacity < 0L ? "%d" : "-%d", awakeCapacity)
                + activity.getString(R.string.capacity_unit)
                + " )";

        panel.ongoingTitleText.setText(status > 0 ? R.string.battery_charging : R.string.battery_discharging);
        panel.totalChronometerText.setText(durationText);
        panel.screenOnHistoryTimeText.setText(onTimeText);
        panel.screenOffChronometer.setText(offTimeText);
        panel.totalUsePercentText.setText(totalPercentValue);
        panel.totalUseCapacityText.setText(totalCapacityValue);
        panel.totalRatePercentText.setText(totalRateValue);
        panel.totalRateCapacityText.setText(totalCurrentValue);
        panel.screenOffUsePercentText.setText(offPercentValue);
        panel.screenOffUseCapacityText.setText(offCapacityValue);
        panel.totalScreenOffPercentRateText.setText(offRateValue);
        panel.totalScreenOffCapacityRateText.setText(offCurrentValue);
        panel.screenOnUsePercentText.setText(onPercentValue);
        panel.screenOnUseCapacityText.setText(onCapacityValue);
        panel.totalScreenOnPercentText.setText(onRateValue);
        panel.totalScreenOnCapacityText.setText(onCurrentValue);
        panel.deepSleepTimeText.setText(deepSleepTime);
        panel.deepSleepUseText.setText(deepSleepUsage);
        panel.heldAwakeTimeText.setText(heldAwakeTime);
        panel.heldAwakeUseInfoText.setText(heldAwakeUsage);
        // Labels and text colours are re-applied only when the charge mode changes, so calls in
        // the same mode keep the colours chosen at the last switch.
        if (panel.previousMode != status) {
            panel.previousMode = status;
            int dischargingColor = R.color.color_prb_battery_discharging;
            if (status > 0) {
                panel.totalUseText.setText(R.string.charged);
                panel.totalRateText.setText(R.string.charging_rate);
                panel.screenOnUseText.setText(R.string.charged);
                panel.screenOnRateText.setText(R.string.charging_rate);
                panel.screenOffUseText.setText(R.string.charged);
                panel.screenOffRateText.setText(R.string.charging_rate);
                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_green, panel.totalChronometerText);
                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_green, panel.screenOnHistoryTimeText);
                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_green, panel.screenOffChronometer);
                panel.totalUsePercentText.setTextColor(activity.getResources()
                        .getColor(totalPercent < 0 ? dischargingColor : R.color.color_green));
                panel.totalRatePercentText.setTextColor(activity.getResources()
                        .getColor(totalRate < 0.0 ? dischargingColor : R.color.color_green));
                panel.screenOffUsePercentText.setTextColor(activity.getResources()
                        .getColor(offPercent < 0 ? dischargingColor : R.color.color_green));
                panel.totalScreenOffPercentRateText.setTextColor(activity.getResources()
                        .getColor(offRate < 0.0 ? dischargingColor : R.color.color_green));
                panel.screenOnUsePercentText.setTextColor(activity.getResources()
                        .getColor(onPercent < 0 ? dischargingColor : R.color.color_green));
                panel.totalScreenOnPercentText.setTextColor(activity.getResources()
                        .getColor(onRate < 0.0 ? dischargingColor : R.color.color_green));
                // The deep-sleep block is hidden while charging and shown while discharging.
                panel.deepSleepView.setVisibility(View.GONE);
            } else {
                panel.totalUseText.setText(R.string.used);
                panel.totalRateText.setText(R.string.discharging_rate);
                panel.screenOnUseText.setText(R.string.used);
                panel.screenOnRateText.setText(R.string.discharging_rate);
                panel.screenOffUseText.setText(R.string.used);
                panel.screenOffRateText.setText(R.string.discharging_rate);
                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, dischargingColor, panel.totalChronometerText);
                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, dischargingColor, panel.screenOnHistoryTimeText);
                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, dischargingColor, panel.screenOffChronometer);
                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, dischargingColor, panel.totalUsePercentText);
                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, dischargingColor, panel.totalRatePercentText);
                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, dischargingColor, panel.screenOffUsePercentText);
                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, dischargingColor, panel.totalScreenOffPercentRateText);
                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, dischargingColor, panel.screenOnUsePercentText);
                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, dischargingColor, panel.totalScreenOnPercentText);
                panel.deepSleepView.setVisibility(View.VISIBLE);
            }
        }
        // currentMode 12 matches the ongoing card index; the general view is swapped out before
        // the slide-in animation starts.
        if (trigger) {
            panel.scrollView.smoothScrollTo(0, 0);
            panel.currentMode = 12;
            panel.generalView.setVisibility(View.GONE);
            panel.ongoingView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_from_bottom);
            animation.setAnimationListener(new PanelAnimationListener(panel, 2));
            panel.batteryInfoView.setVisibility(View.VISIBLE);
            panel.batteryInfoView.startAnimation(animation);
            panel.showNativeAdIfDue();
        }
    }

    /**
     * Fills one of the three detail pages (13 total, 14 screen on, 15 screen off) with a title,
     * duration, change and rate. The text uses a "+" sign and colours by sign while charging, and
     * a "-" sign with a fixed discharging colour otherwise.
     */
    public final void updateDetailPanel(boolean trigger) {
        InfoPanel panel = this.infoPanel;
        int step = this.currentStep;
        int status = this.chargingStatus;
        String durationText = this.chargeDurationText;
        String onTimeText = this.screenOnTimeText;
        String offTimeText = this.screenOffTimeText;
        int totalPercent = this.capacityPercent;
        double totalRate = this.percentRatePerHour;
        int offPercent = this.screenOffPercent;
        double offRate = this.screenOffRate;
        int onPercent = this.screenOnPercent;
        double onRate = this.screenOnRate;
        long offDuration = this.screenOffDuration;
        long sleepDuration = this.deepSleepDuration;
        AppCompatActivity activity = panel.activity;
        // The deep-sleep and held-awake rows are cleared first, because only the discharging
        // screen-off page fills them and other pages must not show leftovers.
        panel.overLabel.setText("");
        panel.overValue.setText("");
        panel.overDesc.setText("");
        panel.awakeInfo.setText("");
        panel.awakeValue.setText("");
        panel.awakeDesc.setText("");
        if (status > 0) {
            panel.normalLabel.setText(activity.getString(R.string.charged) + ":");
            panel.healthyLabel.setText(activity.getString(R.string.charging_rate) + ":");
            panel.healthyDesc.setText(R.string.charging_rate_description);
            // Negative values print their own minus; otherwise "+" is prefixed, so 8 becomes
            // "+8%".
            String totalPercentValue = String.format(Locale.getDefault(), totalPercent < 0 ? "%d%%" : "+%d%%", totalPercent);
            String totalRateValue = String.format(Locale.getDefault(), totalRate < 0.0 ? "%.1f%% /h" : "+%.1f%% /h", totalRate);
            String offPercentValue = String.format(Locale.getDefault(), offPercent < 0 ? "%d%%" : "+%d%%", offPercent);
            String offRateValue = String.format(Locale.getDefault(), offRate < 0.0 ? "%.1f%% /h" : "+%.1f%% /h", offRate);
            String onPercentValue = String.format(Locale.getDefault(), onPercent < 0 ? "%d%%" : "+%d%%", onPercent);
            String onRateValue = String.format(Locale.getDefault(), onRate < 0.0 ? "%.1f%% /h" : "+%.1f%% /h", onRate);
            switch (step) {
                case 13:
                    panel.iconView.setImageResource(R.drawable.ic_timer);
                    panel.titleView.setText(R.string.charge_duration);
                    panel.valueView.setText(durationText);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_green, panel.valueView);
                    panel.descView.setText(R.string.charging_time_description);
                    panel.normalValue.setText(totalPercentValue);
                    panel.normalValue.setTextColor(activity.getResources()
                            .getColor(totalPercent < 0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                    panel.normalDesc.setText(R.string.charging_quantity_description);
                    panel.healthyValue.setText(totalRateValue);
                    panel.healthyValue.setTextColor(activity.getResources()
                            .getColor(totalRate < 0.0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                    break;
                case 14:
                    panel.iconView.setImageResource(R.drawable.ic_light_mode);
                    panel.titleView.setText(R.string.screen_on);
                    panel.valueView.setText(onTimeText);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_green, panel.valueView);
                    panel.descView.setText(R.string.charging_screen_on_description);
                    panel.normalValue.setText(onPercentValue);
                    panel.normalValue.setTextColor(activity.getResources()
                            .getColor(onPercent < 0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                    panel.normalDesc.setText(R.string.charging_quantity_screen_on_description);
                    panel.healthyValue.setText(onRateValue);
                    panel.healthyValue.setTextColor(activity.getResources()
                            .getColor(onRate < 0.0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                    break;
                case 15:
                    panel.iconView.setImageResource(R.drawable.ic_dark_mode);
                    panel.titleView.setText(R.string.screen_off);
                    panel.valueView.setText(offTimeText);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_green, panel.valueView);
                    panel.descView.setText(R.string.charging_screen_off_description);
                    panel.normalValue.setText(offPercentValue);
                    panel.normalValue.setTextColor(activity.getResources()
                            .getColor(offPercent < 0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                    panel.normalDesc.setText(R.string.charging_quantity_screen_off_description);
                    panel.healthyValue.setText(offRateValue);
                    panel.healthyValue.setTextColor(activity.getResources()
                            .getColor(offRate < 0.0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                    break;
                // Steps outside 13 to 15 change only the labels above and leave the page's title
                // and values as they were.
                default:
                    break;
            }
        } else {
            panel.normalLabel.setText(activity.getString(R.string.used) + ":");
            panel.healthyLabel.setText(activity.getString(R.string.discharging_rate) + ":");
            panel.healthyDesc.setText(R.string.discharging_rate_description);
            String totalPercentValue = String.format(Locale.getDefault(), totalPercent < 0 ? "%d%%" : "-%d%%", totalPercent);
            String totalRateValue = String.format(Locale.getDefault(), totalRate < 0.0 ? "%.1f%% /h" : "-%.1f%% /h", totalRate);
            String offPercentValue = String.format(Locale.getDefault(), offPercent < 0 ? "%d%%" : "-%d%%", offPercent);
            String offRateValue = String.format(Locale.getDefault(), offRate < 0.0 ? "%.1f%% /h" : "-%.1f%% /h", offRate);
            String onPercentValue = String.format(Locale.getDefault(), onPercent < 0 ? "%d%%" : "-%d%%", onPercent);
            String onRateValue = String.format(Locale.getDefault(), onRate < 0.0 ? "%.1f%% /h" : "-%.1f%% /h", onRate);
            // Same HH:MM:SS conversion as in updateInfoPanel, computed only on the discharging
            // path where the rows are shown.
            int sleepSeconds = (int) (sleepDuration / 1000L);
            int sleepMinutes = sleepSeconds / 60;
            String deepSleepTime = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    sleepMinutes / 60, sleepMinutes % 60, sleepSeconds % 60);
            int awakeSeconds = (int) ((offDuration - sleepDuration) / 1000L);
            int awakeMinutes = awakeSeconds / 60;
            String heldAwakeTime = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    awakeMinutes / 60, awakeMinutes % 60, awakeSeconds % 60);
            switch (step) {
                case 13:
                    panel.iconView.setImageResource(R.drawable.ic_timer);
                    panel.titleView.setText(R.string.total_time);
                    panel.valueView.setText(durationText);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.valueView);
                    panel.descView.setText(R.string.discharging_time_description);
                    panel.normalValue.setText(totalPercentValue);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.normalValue);
                    panel.normalDesc.setText(R.string.discharging_quantity_description);
                    panel.healthyValue.setText(totalRateValue);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.healthyValue);
                    break;
                case 14:
                    panel.iconView.setImageResource(R.drawable.ic_light_mode);
                    panel.titleView.setText(R.string.screen_on);
                    panel.valueView.setText(onTimeText);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.valueView);
                    panel.descView.setText(R.string.discharging_screen_on_description);
                    panel.normalValue.setText(onPercentValue);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.normalValue);
                    panel.normalDesc.setText(R.string.discharging_quantity_screen_on_description);
                    panel.healthyValue.setText(onRateValue);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.healthyValue);
                    break;
                case 15:
                    panel.iconView.setImageResource(R.drawable.ic_dark_mode);
                    panel.titleView.setText(R.string.screen_off);
                    panel.valueView.setText(offTimeText);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.valueView);
                    panel.descView.setText(R.string.discharging_screen_off_description);
                    panel.normalValue.setText(offPercentValue);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.normalValue);
                    panel.normalDesc.setText(R.string.discharging_quantity_screen_off_description);
                    panel.healthyValue.setText(offRateValue);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.healthyValue);
                    panel.overLabel.setText(activity.getString(R.string.deep_sleep) + ":");
                    panel.overValue.setText(deepSleepTime);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.overValue);
                    panel.overDesc.setText(R.string.deep_sleep_description);
                    panel.awakeInfo.setText(activity.getString(R.string.held_awake) + ":");
                    panel.awakeValue.setText(heldAwakeTime);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.awakeValue);
                    panel.awakeDesc.setText(R.string.Held_awake_description);
                    break;
                default:
                    break;
            }
        }
        // When trigger is false, only the content is refreshed and the panel stays in its current
        // visibility.
        if (trigger) {
            panel.showPanel();
        }
    }

    /**
     * Opens whatever currentStep names. Cards 0 to 11 go through showInfo with their prepared
     * text, icon, title, colour and description; 12 to 16 open the larger panels. Any other value
     * does nothing beyond clearing isAdShowing.
     */
    public final void updateHealthCard() {
        // Cleared here because this is where both the direct path and the post-interstitial path
        // of selectCard end up.
        isAdShowing = false;
        switch(currentStep){
            case 0:
                contentController.showInfo(healthValueText, currentStep, R.drawable.ic_ecg_heart_main, R.string.healthy, healthColor, R.string.healthy_description);
                break;
            case 1:
                contentController.showInfo(batteryTypeText, currentStep, R.drawable.ic_manufacturing, R.string.battery_type, R.color.color_green, R.string.type_description);
                break;
            case 2:
                contentController.showInfo(sessionCountText, currentStep, R.drawable.ic_charger, R.string.session_count, R.color.color_green, R.string.session_count_description);
                break;
            case 3:
                contentController.showInfo(batteryStatusText, currentStep, batteryStatusIcon, R.string.battery_status, R.color.color_green, R.string.battery_status_description);
                break;
            case 4:
                contentController.showInfo(chargerTypeText, currentStep, chargerIcon, R.string.charger_type, R.color.color_green, R.string.charging_status_description);
                break;
            case 5:
                contentController.showInfo(capacityText, currentStep, R.drawable.ic_deployed_code, R.string.current_capacity, R.color.color_green, R.string.battery_capacity_description);
                break;
            case 6:
                // Live cards pass icon 0 and schedule a refresh 300 ms later so their value keeps
                // updating while shown.
                contentController.showInfo(temperatureText, currentStep, 0, R.string.temperature, temperatureColor, R.string.battery_temp_description);
                scheduleRefresh(300L);
                break;
            case 7:
                contentController.showInfo(voltageText, currentStep, 0, R.string.voltage, R.color.color_green, R.string.battery_volt_description);
                scheduleRefresh(300L);
                break;
            case 8:
                contentController.showInfo(avgCurrentText, currentStep, 0, R.string.current_average, avgCurrentColor, R.string.current_average_description);
                scheduleRefresh(300L);
                break;
            case 9:
                contentController.showInfo(currentText, currentStep, 0, R.string.electric_current, currentColor, R.string.electric_current_description);
                // The current card is kept fresh by updateBatteryReadings while currentStep is 9,
                // so no refresh is scheduled here.
                contentController.setChartData(capacityHistory);
                break;
            case 10:
                // The title follows the charge state, while the value and colour come from
                // speedText and speedColor set by updateBatteryReadings.
                int last_txt = chargingStatus > 0 ? R.string.charging_speed : R.string.discharging_speed;
                contentController.showInfo(speedText, currentStep, 0, last_txt, speedColor, R.string.capacity_description);
                scheduleRefresh(300L);
                break;
            case 11:
                contentController.showInfo(levelText, currentStep, 0, R.string.battery_level, levelColor, R.string.battery_level_description);
                scheduleRefresh(300L);
                break;
            case 12:
                updateInfoPanel(true);
                break;
            case 13:
            case 14:
            case 15:
                updateDetailPanel(true);
                break;
            case 16:
                animationHelper.showResult(getString(R.string.completed));
                break;
        }
    }

    /**
     * Cancels any pending scheduleRunnable and reposts it after delay ms, so the most recent
     * request replaces earlier ones.
     */
    public final void scheduleRefresh(final long delay) {
        if (timerHandler != null) {
            timerHandler.removeCallbacks(scheduleRunnable);
        } else {
            timerHandler = new Handler();
        }
        timerHandler.postDelayed(scheduleRunnable, delay);
    }

    @Override
    public final void onConfigurationChanged(Configuration arg1) {
        super.onConfigurationChanged(arg1);
        ResultsPanel view = animationHelper;
        if (view != null)
            view.updateButtonLayout();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_monitor);

        AppUtils.setStatusBarColorCompat(getWindow(), ContextCompat.getColor(this, R.color.color_app_bg));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_app_bg));
        // Back presses are ignored until another component changes this value.
        backPressAction = 0;
        Bundle ap = getIntent().getExtras();
        if (ap != null) {
            canCallBackHome = ap.getBoolean("EXTRA_IS_CAN_CALL_BACK_HOME", true);
        }
        // When this screen may return home, analytics is turned off and the app-open ad manager,
        // if it exists, initialises the ads SDK.
        if (canCallBackHome) {
            AppUtils.setAnalyticsEnabled(false);
            AdOpenManager openManager = AdOpenManager.instance;
            if (openManager != null) {
                openManager.initializeMobileAdsSdk(0L, true);
            }
        }

        batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        dbHelper = new AppDataBase(getApplicationContext());
        fontHelper = new TextStyler(this);
        timeEstimator = new android.support.v4.media.TypedHolder(dbHelper);
        // These three flags carry state learned in earlier runs, such as the inverted-sign
        // detection saved by updateBatteryReadings.
        useCelsius = dbHelper.getStaticBoolean("KEY_TEMP_UNIT_C");
        isBatteryPluggedIn = AppUtils.isAggressiveOemDevice();
        oppositeValueDetected =  dbHelper.getStaticBoolean("KEY_CHECK_OPPOSITE_VALUE");
        useMicroAmp = dbHelper.getStaticBoolean("KEY_MICRO_AMPE_UNIT");

        {
            View native_view = findViewById(R.id.card_native_ad);
            // The native ad card is hidden when the default loader applies, matching the same
            // check in selectCard.
            if (AppUtils.shouldUseDefaultLoader(this) && native_view != null) {
                native_view.setVisibility(View.GONE);
            }
        }
        scanningView = findViewById(R.id.sub_view_battery_scanning);
        scanningAnimation = (LottieAnimationView) findViewById(R.id.anim_battery_scanning);
        scanningText = (TextView) findViewById(R.id.tv_battery_scanning);
        monitorView = findViewById(R.id.sub_view_battery_monitor);
        View _got_it_container = findViewById(R.id.btn_got_it);
        SharedClickListener listener = clickListener;
        _got_it_container.setOnClickListener(listener);
        RelativeLayout _back;
        View _batt_profile, _batt_profile_2, _batt_more;
        _back = findViewById(R.id.btn_back);
        _back.setOnClickListener(listener);
        waveProgress = findViewById(R.id.pb_battery_progressbar);
        levelPercentText = findViewById(R.id.tv_battery_level);
        timeText = findViewById(R.id.tv_battery_time);
        timeLeftText = findViewById(R.id.tv_battery_time_left);
        // TextView marquee scrolling runs only while the view is selected.
        timeLeftText.setSelected(true);
        chargingTypeText = findViewById(R.id.tv_charging_type);
        chargingStatusIcon = findViewById(R.id.img_charging_status);
        healthyValueText = findViewById(R.id.tv_battery_healthy_value);
        voltValueText = findViewById(R.id.tv_battery_volt_value);
        temperatureValueText = findViewById(R.id.tv_battery_temperature_value);
        chronometerText = findViewById(R.id.chronometer_monitor);
        screenOnValueText = findViewById(R.id.tv_screen_on_value);
        screenOffValueText = findViewById(R.id.tv_screen_off_value);
        timeStatusText = findViewById(R.id.tv_battery_time_status);
        usedValueText = findViewById(R.id.tv_battery_used_value);
        usedLabelText = findViewById(R.id.tv_battery_used);
        usedIcon = findViewById(R.id.ic_battery_used);
        // Read before any sample is taken, because updateBatteryReadings divides by it and uses it
        // for the counter fallback.
        designCapacity = AppUtils.getBatteryCapacity(getApplicationContext());
        View _batt_info = findViewById(R.id.btn_battery_info);
        listener = clickListener;
        _batt_info.setOnClickListener(listener);
        _batt_profile = findViewById(R.id.btn_battery_profile);
        _batt_profile.setOnClickListener(listener);
        _batt_profile_2 = findViewById(R.id.btn_battery_profile_2);
        _batt_profile_2.setOnClickListener(listener);
        _batt_more = findViewById(R.id.btn_battery_more);
        _batt_more.setOnClickListener(listener);
        maxPowerText = findViewById(R.id.tv_max_power);
        chargeCountText = findViewById(R.id.tv_charge_count);
        statusText = findViewById(R.id.tv_battery_status);
        statusIcon = findViewById(R.id.img_battery_status);
        chargingStatusText = findViewById(R.id.tv_charging_status);
        capacityValueText = findViewById(R.id.tv_battery_capacity_value);
        typeValueText = findViewById(R.id.tv_battery_type_value);
        chargingIcon = findViewById(R.id.ic_charging);
        dischargingMaxText = findViewById(R.id.tv_current_discharging_max_value);
        enteringMaxText = findViewById(R.id.tv_current_entering_max_value);
        currentAverageStatusText = findViewById(R.id.tv_current_average_status);
        capacityArc = findViewById(R.id.arc_progress_capacity);
        capacityArc.setTypeface(fontHelper.getTypeface());
        currentArc = findViewById(R.id.arc_progress_electric_current);
        currentArc.setTypeface(fontHelper.getTypeface());
        // The current arc receives signed values from updateBatteryReadings.
        currentArc.setTwoDirections(true);
        chargingSpeedLabel = findViewById(R.id.tv_charging_speed);
        chargingSpeedValue = findViewById(R.id.tv_charging_speed_value);
        View _batt_healthy = findViewById(R.id.btn_battery_healthy);
        listener = clickListener;
        _batt_healthy.setOnClickListener(listener);
        View _batt_health_stat = findViewById(R.id.btn_battery_type);
        listener = clickListener;
        _batt_health_stat.setOnClickListener(listener);
        View _batt_session_count = findViewById(R.id.btn_battery_session_count);
        listener = clickListener;
        _batt_session_count.setOnClickListener(listener);
        View _battery_status = findViewById(R.id.btn_battery_status);
        listener = clickListener;
        _battery_status.setOnClickListener(listener);
        View _charging_status = findViewById(R.id.btn_charging_status);
        listener = clickListener;
        _charging_status.setOnClickListener(listener);
        View _battery_capacity = findViewById(R.id.btn_battery_capacity);
        listener = clickListener;
        _battery_capacity.setOnClickListener(listener);
        View _live_temp = findViewById(R.id.btn_live_temp);
        listener = clickListener;
        _live_temp.setOnClickListener(listener);
        View _live_volt = findViewById(R.id.btn_live_volt);
        listener = clickListener;
        _live_volt.setOnClickListener(listener);
        View _ch_cur_avg = findViewById(R.id.btn_chart_current_average);
        listener = clickListener;
        _ch_cur_avg.setOnClickListener(listener);
        View _cur_view = findViewById(R.id.btn_electric_current);
        listener = clickListener;
        _cur_view.setOnClickListener(listener);
        View _speed = findViewById(R.id.btn_charging_speed);
        listener = clickListener;
        _speed.setOnClickListener(listener);
        View _per_cap = findViewById(R.id.btn_ongoing);
        listener = clickListener;
        _per_cap.setOnClickListener(listener);
        View _total_info = findViewById(R.id.btn_info_total);
        listener = clickListener;
        _total_info.setOnClickListener(listener);
        View _s_on_info = findViewById(R.id.btn_info_screen_on);
        listener = clickListener;
        _s_on_info.setOnClickListener(listener);
        View _s_off_info = findViewById(R.id.btn_info_screen_off);
        listener = clickListener;
        _s_off_info.setOnClickListener(listener);

        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_battery_scanning));
        fontHelper.applyBoldFont((TextView)findViewById(R.id.title_actionbar));
        fontHelper.applyBoldFont((TextView)findViewById(R.id.tv_battery_usage));
        fontHelper.applyBoldFont((TextView)findViewById(R.id.tv_got_it));

        fontHelper.applyBoldFont((TextView)findViewById(R.id.tv_battery_temperature));
        fontHelper.applyBoldFont((TextView)findViewById(R.id.tv_battery_temperature_value));
        fontHelper.applyBoldFont((TextView)findViewById(R.id.tv_battery_volt));
        fontHelper.applyBoldFont((TextView)findViewById(R.id.tv_battery_volt_value));
        View labelView = findViewById(R.id.tv_battery_time);
        fontHelper.applyRegularFont((TextView)labelView);
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_battery_time_left));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_battery_level));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_charging_type));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_battery_healthy));
        fontHelper.applyBoldFont((TextView)findViewById(R.id.tv_battery_healthy_value));
        fontHelper.applyBoldFont(chronometerText);
        fontHelper.applyBoldFont(statusText);
        fontHelper.applyBoldFont(chargingStatusText);
        fontHelper.applyBoldFont(maxPowerText);
        fontHelper.applyBoldFont(chargeCountText);
        fontHelper.applyBoldFont(currentAverageStatusText);
        fontHelper.applyBoldFont(capacityValueText);
        fontHelper.applyBoldFont(typeValueText);
        fontHelper.applyRegularFont(timeStatusText);
        labelView = findViewById(R.id.tv_charge_count_name);
        fontHelper.applyRegularFont((TextView)labelView);
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_battery_status_name));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_charging_status_name));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_current_average));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_battery_type));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_battery_capacity));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_battery_used));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_battery_used_value));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_screen_off));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_screen_off_value));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_screen_on));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_screen_on_value));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_current_discharging));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_current_entering));
        fontHelper.applyBoldFont((TextView)findViewById(R.id.tv_current_discharging_max_value));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_current_discharging_max));
        fontHelper.applyBoldFont((TextView)findViewById(R.id.tv_current_entering_max_value));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_current_entering_max));
        fontHelper.applyRegularFont((TextView)findViewById(R.id.tv_charging_speed));
        fontHelper.applyBoldFont((TextView)findViewById(R.id.tv_charging_speed_value));
        labelView = findViewById(R.id.tv_y_0);
        fontHelper.applyRegularFont((TextView)labelView);

        // The Lottie animation loads its images from the "power_clean" assets folder and renders
        // in software mode.
        scanningAnimation.setImageAssetsFolder("power_clean");
        scanningAnimation.setRenderMode(RenderMode.SOFTWARE);
        scanningAnimation.setVisibility(View.VISIBLE);
        scanningAnimation.playAnimation();
        LottieAnimationView animationView = scanningAnimation;

        // The listener is attached to the scanning animation so that its events can move the
        // screen on from the scanning state.
        StateAnimListener scanListener = new StateAnimListener(BatteryMonitorActivity.this, 2);
        animationView.addAnimatorListener(scanListener);

        // Back presses go through the dispatcher callback rather than an override of
        // onBackPressed.
        getOnBackPressedDispatcher().addCallback(BatteryMonitorActivity.this, new BackPressHandler(BatteryMonitorActivity.this, 5));
        AdsManager.getInstance().loadNativeAdDefault(this, "BatteryMonitorActivity", findViewById(R.id.card_native_ad));
    }


    @Override
    public final void onDestroy() {
        if (updateHandler != null) {
            updateHandler.removeCallbacks(timeRunnable);
        }
        updateHandler = null;
        {
            if (chargeHandler != null) {
                chargeHandler.removeCallbacks(temperatureRunnable);
            }
            chargeHandler = null;
        }
        {
            if (timerHandler != null)
                timerHandler.removeCallbacks(scheduleRunnable);
            timerHandler = null;
        }
        {
            if (labelHandler != null)
                labelHandler.removeCallbacks(ongoingRunnable);
            labelHandler = null;
        }
        if (heartbeatHandler != null) {
            heartbeatHandler.removeCallbacks(deviceRunnable);
        }
        heartbeatHandler = null;
        if (receiverHandler != null) {
            receiverHandler.removeCallbacks(screenRunnable);
        }
        receiverHandler = null;

        // The result panel's stats helper owns two handlers of its own; they are cancelled here as
        // well.
        if(animationHelper != null) {
            BatteryInfoUpdater stats = animationHelper.batteryStats;
            if (stats != null) {
                Handler progressHandler = stats.delayHandler;
                if (progressHandler != null) {
                    progressHandler.removeCallbacks(stats.updateRunnable);
                }
                stats.delayHandler = null;
                Handler refreshHandler = stats.refreshHandler;
                if (refreshHandler != null) {
                    refreshHandler.removeCallbacks(stats.refreshRunnable);
                }
                stats.refreshHandler = null;
            }
        }
        // Only voltage and temperature histories are cleared; current and capacity samples stay in
        // the lists until the object is collected.
        voltageHistory.clear();
        temperatureHistory.clear();
        super.onDestroy();
        // Requests garbage collection after teardown; the runtime may ignore the request.
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each load appends to the histories without clearing them and registers the receiver
        // again; onStop undoes the registration.
        if (isResumeRefresh) loadHistoryFromDb();
	}

    @Override
    public final void onStop() {
        super.onStop();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, as happens when onStart skipped loading.
		try {
            unregisterReceiver(batteryReceiver);
        } catch (Exception ignored) {}
	}

    public final void updateRemainingTime() {
        // Shows "fully charged" at level state 5; otherwise it recomputes the estimate only when
        // one of the three refresh flags is set.
        if(isStopped) return;
        if(chargeLevelState == 5) {
            timeText.setText(R.string.fully_charged);
            timeLeftText.setVisibility(View.INVISIBLE);
        } else {
            timeLeftText.setVisibility(View.VISIBLE);
            if(isTimeDirty || needUpdate || needTimeRefresh ) {
                isTimeDirty = false;
                needTimeRefresh = false;
                int pct = batteryLevel;
                long chg_left = chargeTimeRemaining;
                int chg_sta = chargingStatus;
                int lvl_sta = chargeLevelState;
                long chg_ms = timeEstimator.estimateChargeTimeMillis(pct, ChartStyle.batteryCapacity, chg_left, chg_sta, lvl_sta);
                // Splits milliseconds into hours and minutes; for example, 5,400,000 ms gives 1 h
                // 30 min.
                long   hrs    = chg_ms / 3600000L;
                long   mins   = (chg_ms % 3600000L) / 60000L;

                // Estimates above 24 hours switch to days and hours: 50 h gives 2 days 2 hours.
                // Exactly 24 h still uses hours and minutes.
                if (hrs > 24L) {
                    timeLeftText.setText(String.format(Locale.getDefault(), getString(R.string.day_hour_abb), hrs / 24L, hrs % 24L));
                } else {
                    timeLeftText.setText(String.format(Locale.getDefault(), getString(R.string.hour_min_abb),  hrs, mins));
                }
            }
        }
    }

    /**
     * Builds a smooth filled line with no markers or value labels, using the shared chart colour
     * and a green gradient fill.
     */
    public final LineDataSet createTemperatureDataSet(ArrayList data) {
        LineDataSet dataSet = new LineDataSet(data, "Battery Info");
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        int color = ChartStyle.lineColor;
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setDrawCircles(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setLineWidth(1.5F);
        dataSet.setFormLineWidth(1.5F);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.gradient_green);
        dataSet.setFillDrawable(drawable);
        return dataSet;
    }

    /**
     * Same line styling as createTemperatureDataSet, but the fill gradient is chosen from the
     * signs present in the last 30 current samples.
     */
    public final LineDataSet createCurrentDataSet(ArrayList data) {
        LineDataSet dataSet = new LineDataSet(data, "Battery Info");
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        int color = ChartStyle.lineColor;
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setDrawCircles(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setLineWidth(1.5F);
        dataSet.setFormLineWidth(1.5F);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);

        long Min = 0L;
        long Max = 0L;
        int chunkSize = 30;
        int listSize = currentHistory.size();
        int start = listSize - Math.min(listSize, chunkSize);
        // Min becomes the most negative sample and Max the most positive, each staying 0 when
        // absent; for example, [-200, 0, 150, -50] gives Min -200 and Max 150.
        for (int i = start; i < listSize; ++i) {
            long current = (Long)currentHistory.get(i);
            if (current < 0L) {
                if (Min == 0L || current < Min) {
                    Min = current;
                }
            } else if (current > 0L && current > Max) {
                Max = current;
            }
        }
        long[] arr =  {Min, Max};
        // This overwrites the range computed by updateCurrentChart with one limited to the visible
        // 30 samples.
        currentRange = arr;
        long t_min = currentRange[0];
        long last_max = currentRange[1];
        Drawable drawable;
        // Fill gradient follows whether the visible range has negative and/or positive values
        if(t_min < 0 && last_max > 0)
            drawable = ContextCompat.getDrawable(this, R.drawable.gradient_green_center);
        else
            if(t_min < 0) drawable = ContextCompat.getDrawable(this, R.drawable.gradient_green_center_bottom);
            else if(last_max > 0) drawable = ContextCompat.getDrawable(this, R.drawable.gradient_green_center_top);
            else drawable = ContextCompat.getDrawable(this, R.drawable.gradient_transparent);
        dataSet.setFillDrawable(drawable);
        return dataSet;
    }

    /**
     * Back press order: ignored during an ad or while the action is 0, then any open info or
     * battery panel is closed first, and only then does the screen finish or ask for confirmation.
     */
    public final void handleBackPress() {
        if (isAdShowing) return;
        if (backPressAction == 0) return;
        // Short-circuit: the battery panel is tried only when the info panel had nothing to hide.
        if(infoPanel.hideInfo() || contentController.hideBatteryInfo()) return;

        if (backPressAction == 2) {
            super.finish();
            return;
        }
        if (backPressAction == 1)
            navigator.showExitConfirm();
    }

    public final void selectCard(int index) {
        // Set before either branch because updateHealthCard reads it, whether called now or after
        // the interstitial callback.
        currentStep = index;
        // The interstitial is skipped when the default loader applies or when chargeCount has
        // reached the remote limit max_count_show_full_sub.
        if (AppUtils.shouldUseDefaultLoader(this) || chargeCount >= RemoteConfig.getInstance().getLong("max_count_show_full_sub")) {
            AdsManager.getInstance().screenCount ++;
            updateHealthCard();
        } else {
            isAdShowing = true;
            // isAdShowing blocks back presses until updateHealthCard clears it.
            AdsManager.getInstance().tryShowInterstitial(new BatteryMonitorCallback(this));
        }
    }

    public final void hideScanningView() {
        // Sets monitorView to GONE and then starts the fade-out on it; the listener built with
        // index 1 receives the animation events.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fade_out_300);
        anim.setAnimationListener(new BatteryMonitorAnimationListener(this, 1));
        monitorView.setVisibility(View.GONE);
        monitorView.startAnimation(anim);
    }

    /**
     * Rebuilds the four histories from LIVE_HISTORY_TABLE, takes a first reading, then registers
     * the battery receiver. It appends rather than replaces, so repeated calls grow the lists.
     */
    public final void loadHistoryFromDb() {
        AppDataBase db_helper = dbHelper;
        ArrayList<DataPoint> history_list = new ArrayList<>();
        String sql = "SELECT * FROM LIVE_HISTORY_TABLE";
        // Every row of the table is read, in the order the query returns them.
        Cursor cursor = db_helper.database.rawQuery(sql, null);
        try {
            if (cursor.moveToFirst()) {
                while (true) {
                    DataPoint data = new DataPoint(
                            cursor.getFloat(cursor.getColumnIndexOrThrow("COLUMN_LIVE_HISTORY_TEMP")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("COLUMN_LIVE_HISTORY_CURRENT")),
                            cursor.getFloat(cursor.getColumnIndexOrThrow("COLUMN_LIVE_HISTORY_VOLT")),
                            (long) cursor.getInt(cursor.getColumnIndexOrThrow("COLUMN_LIVE_HISTORY_CURRENT_AVG")));
                    history_list.add(data);
                    // A read error ends the loop, but rows collected so far are kept and the
                    // cursor is still closed.
                    if (!cursor.moveToNext())
                        break;
                }
            }
        } catch (Exception e) {}
        cursor.close();
        ArrayList cp_hist = capacityHistory;
        ArrayList cr_hist = currentHistory;
        ArrayList vt_hist = voltageHistory;
        ArrayList tp_hist = temperatureHistory;
        int listSize = history_list.size();

        // Pad the charts to 60 points with the oldest stored sample
        if(listSize < 60) {
            // Example: with 45 rows, 15 copies of the first row go in before the 45 real rows,
            // giving 60. With no rows the lists receive 60 zeros.
            int size = history_list.size();
            int timeStamp1 = history_list.size();
            for (int idx = timeStamp1; idx < 60; ++idx) {
                tp_hist.add(size == 0 ? 0F : history_list.get(0).temperature);
                vt_hist.add(size == 0 ? 0F : history_list.get(0).voltage);
                cr_hist.add(size == 0 ? 0L : history_list.get(0).current);
                // The capacity list is seeded from the stored average-current column, while later
                // live samples append currentNow.
                cp_hist.add(size == 0 ? 0L : history_list.get(0).currentAverage);
            }
        }
        Iterator<DataPoint> iterator = history_list.iterator();
        while(iterator.hasNext()) {
            DataPoint t_hist = iterator.next();
            tp_hist.add(t_hist.temperature);
            vt_hist.add(t_hist.voltage);
            cr_hist.add(t_hist.current);
            cp_hist.add(t_hist.currentAverage);
        }
        // Sampling runs after seeding so its duplicate check compares against the last stored
        // value.
        updateBatteryReadings(true);
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        BatteryEventReceiver receiver = batteryReceiver;
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered.
        registerReceiver(receiver, filter);
        // On API 33 and later, the custom-action registration takes a different call path than
        // registerReceiver.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            com.google.android.gms.common.a_2.t(this, receiver, new IntentFilter("BH_UPDATE_TIME_COUNT_CHARGING"));
        } else {
            IntentFilter countFilter = new IntentFilter("BH_UPDATE_TIME_COUNT_CHARGING");
            registerReceiver(receiver, countFilter);
        }
    }

    /**
     * Loads three history sets, computes per-set minimum and maximum stats and averages, pushes
     * combined bounds to attached chart fragments, and gives the per-set values to the detail
     * controller. Any exception aborts the refresh silently.
     */
    public final void refreshCharts() {
        try {
            ArrayList range = dbHelper.getBatteryHistory(0);
            ArrayList recent = dbHelper.getBatteryHistory(1);
            ArrayList summary = dbHelper.getBatteryHistory(2);

            // Sets with fewer than two points are emptied so they add nothing to the stats.
            if (recent.size() < 2) {
                recent.clear();
            }
            if (summary.size() < 2) {
                summary.clear();
            }

            float[] range_stats = AppUtils.computeRangeStats(range);
            float[] recent_stats = AppUtils.computeRangeStats(recent);
            float[] summary_stats = AppUtils.computeRangeStats(summary);

            // Stats arrays are read as pairs: 0 and 1 for temperature, 2 and 3 for voltage, 4 and
            // 5 for current. The minimum combines with minNonZero and the maximum with maxOfThree.
            float minTemp = AppUtils.minNonZero(range_stats[0], recent_stats[0], summary_stats[0]);
            float maxTemp = AppUtils.maxOfThree(range_stats[1], recent_stats[1], summary_stats[1]);
            float minVolt = AppUtils.minNonZero(range_stats[2], recent_stats[2], summary_stats[2]);
            float maxVolt = AppUtils.maxOfThree(range_stats[3], recent_stats[3], summary_stats[3]);
            float minCurr = AppUtils.minNonZero(range_stats[4], recent_stats[4], summary_stats[4]);
            float maxCurr = AppUtils.maxOfThree(range_stats[5], recent_stats[5], summary_stats[5]);

            boolean isCelsius = useCelsius;
            FragmentManager fm = getSupportFragmentManager();
            List<Fragment> fragments = fm.getFragments();
            // Only fragments currently attached to this activity's manager receive the update.
            for (Fragment frag : fragments) {
                if (frag instanceof ChartDataListener) {
                    ((ChartDataListener) frag).onChartDataChanged(
                            isCelsius,
                            minTemp, maxTemp,
                            minVolt, maxVolt,
                            minCurr, maxCurr,
                            range, recent, summary
                    );
                }
            }
            float[] range_avg = AppUtils.computeAverages(range);
            float[] recent_avg = AppUtils.computeAverages(recent);
            float[] summary_avg = AppUtils.computeAverages(summary);

            if (contentController != null) {
                contentController.minMaxFloats = range_stats;
                contentController.rawFloats = recent_stats;
                contentController.sampleFloats = summary_stats;
                contentController.averageFloats = range_avg;
                contentController.trendFloats = recent_avg;
                contentController.summaryFloats = summary_avg;
                contentController.celsius = isCelsius;

                // pageState chooses which set the controller shows: 0 the summary set, 1 the
                // recent set, 2 the range set; other values leave the texts unchanged.
                int pageState = contentController.pageState;
                if (pageState == 0) {
                    contentController.updateValueTexts(summary_stats, summary_avg);
                } else if (pageState == 1) {
                    contentController.updateValueTexts(recent_stats, recent_avg);
                } else if (pageState == 2) {
                    contentController.updateValueTexts(range_stats, range_avg);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Logs a fixed line through Logger.d, ignores a null intent and otherwise starts the activity.
     * ActivityNotFoundException propagates to the caller, which the settings openers rely on.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }

    /**
     * Exposes the superclass finish to the static finishToSplash.
     */
    private void superFinish() {
        super.finish();
    }

}
