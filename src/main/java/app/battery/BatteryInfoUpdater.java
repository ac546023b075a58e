/*
 * Binds an activity's battery screen views and redraws them from battery readings kept in this
 * object's public fields: level, plug type, charge status, temperature, voltage and health. Code
 * outside this file writes those fields and then calls updateViews. While charging, updateViews
 * shows a loading animation and posts loadingRunnable 1800 ms later; otherwise it calls
 * updateTimeRemaining at once. scheduleUpdate debounces refreshes by cancelling pending work and
 * posting updateRunnable after 500 ms. The three handlers are created on first use with the
 * no-argument Handler constructor, so these calls must run on a thread that has a Looper, normally
 * the main thread.
 */
package app.battery;

import app.util.TextStyler;

import battery.receiver.BatteryEventReceiver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.TypedHolder;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import app.dialogs.ChartStyle;

import app.battery2.AppDataBase;

import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.ProgressWaveView;

import java.util.Locale;

public final class BatteryInfoUpdater {
    public final AppCompatActivity activity;
    public final AppDataBase settings;
    public final BatteryManager batteryManager;

    /**
     * Built from the settings; its estimateChargeTimeMillis result, in milliseconds, is the only
     * source of the hours and minutes shown by updateTimeRemaining.
     */
    public final TypedHolder estimator;

    public final TextView percentText;
    public final View timeLeftContainer;
    public final LottieAnimationView loadingAnimation;
    public final TextView timeLeftText;
    public final TextView hoursText;
    public final TextView minutesText;
    public final TextView hoursUnit;
    public final TextView minutesUnit;
    public final TextView timeLeftTitle;
    public final TextView historyValue;
    public final ImageView chargingIcon;

    public final TextView chronometerText;
    public final TextView levelChangeText;
    public final ImageView levelChangeIcon;

    public final TextView healthText;
    public final ProgressWaveView waveProgress;
    public final ImageView chargingTypeIcon;
    public final TextView chargingTypeText;
    public final TextView tempText;
    public final TextView voltageText;

    /**
     * -1 until a start time is stored; passed unchanged to the estimator.
     */
    public long chargeStartTime = -1L;
    /**
     * One-shot flag. updateTimeRemaining clears it after it recomputes the estimate.
     */
    public boolean forceRefresh;
    /**
     * Set to true by updateViews whenever charging is true. While it is set, updateTimeRemaining
     * returns at once. Nothing in this file sets it back to false.
     */
    public boolean stopped;
    /**
     * Defaults to Celsius until registerReceivers reads the stored preference.
     */
    public boolean useCelsius = true;

    public int lastLevel = -1;
    public int lastPlugged = -1;

    /**
     * The three handlers stay null until first needed and are then reused, so removeCallbacks can
     * cancel earlier postings.
     */
    public Handler delayHandler;
    public Handler refreshHandler;
    public Handler loadingHandler;

    /**
     * One-shot flag, cleared together with forceRefresh once the estimate has been recomputed.
     */
    public boolean needsRefresh;

    public int batteryLevel = 0;
    /**
     * -1 before any reading. A value above 0 counts as plugged in, and updateViews matches it
     * against the BatteryManager BATTERY_PLUGGED_* constants.
     */
    public int plugType = -1;
    public boolean charging;
    /**
     * Compared with 5, which is BatteryManager.BATTERY_STATUS_FULL, to switch the time display to
     * the fully charged text.
     */
    public int chargeStatus = 0;
    /**
     * Held in degrees Celsius; updateViews converts it to Fahrenheit when useCelsius is false.
     */
    public float temperature = 0.0F;
    public float voltage = 0.0F;
    public int healthStatus = 0;
    public long lastTick;

    /**
     * The same BatteryChargeUpdater class is built with a different int selector for each job.
     * Each runnable is a single long-lived instance so a handler can find and remove the pending
     * posting.
     */
    public final BatteryChargeUpdater updateRunnable = new BatteryChargeUpdater(this, 0);

    public final BatteryChargeUpdater refreshRunnable = new BatteryChargeUpdater(this, 1);

    public final BatteryChargeUpdater loadingRunnable;
    {
        // The instance initializer runs before the constructor body, in source order, so all three
        // runnables exist before any handler can post them.
        loadingRunnable = new BatteryChargeUpdater(this, 2);
    }

    /**
     * One receiver instance is registered for both the system battery broadcast and the custom
     * action in registerReceivers.
     */
    public final BatteryEventReceiver batteryReceiver = new BatteryEventReceiver(this, 4);


    /**
     * The activity's layout must already be inflated. timeLeftText, hoursText and healthText are
     * dereferenced here, so a missing id throws at construction. timeLeftTitle and historyValue
     * are null-checked wherever they are used, so a layout may leave them out.
     */
    public BatteryInfoUpdater(AppCompatActivity activity, AppDataBase settings) {
        this.activity = activity;
        this.settings = settings;
        this.batteryManager = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        this.estimator = new TypedHolder(settings);

        this.percentText = activity.findViewById(R.id.tv_battery_percent);
        this.timeLeftContainer = activity.findViewById(R.id.view_time_left);
        this.loadingAnimation = activity.findViewById(R.id.lottie_time_loading);
        this.timeLeftText = activity.findViewById(R.id.tv_time_left);
        // Selecting a TextView is what lets text with marquee ellipsizing scroll. The same applies
        // to hoursText and healthText below.
        this.timeLeftText.setSelected(true);
        this.hoursText = activity.findViewById(R.id.tv_time_h);
        this.hoursText.setSelected(true);
        this.minutesText = activity.findViewById(R.id.tv_time_m);
        this.hoursUnit = activity.findViewById(R.id.tv_time_h_unit);
        this.minutesUnit = activity.findViewById(R.id.tv_time_m_unit);
        this.timeLeftTitle = activity.findViewById(R.id.tv_history_information_title);
        this.historyValue = activity.findViewById(R.id.tv_history_information_value);
        this.chargingIcon = activity.findViewById(R.id.ic_charging);
        this.chronometerText = activity.findViewById(R.id.chronometer);
        this.levelChangeText = activity.findViewById(R.id.tv_battery_level_change);
        this.levelChangeIcon = activity.findViewById(R.id.img_battery_change);
        this.healthText = activity.findViewById(R.id.tv_battery_health_value);
        this.healthText.setSelected(true);
        this.waveProgress = activity.findViewById(R.id.pb_battery_progressbar);
        this.chargingTypeIcon = activity.findViewById(R.id.img_charging_type);
        this.chargingTypeText = activity.findViewById(R.id.tv_charging_type);
        this.tempText = activity.findViewById(R.id.tv_battery_temp_value);
        this.voltageText = activity.findViewById(R.id.tv_battery_voltage_value);
    }


    /**
     * Static debounce. Calling it three times within 500 ms cancels the earlier postings, so
     * updateRunnable runs once, 500 ms after the last call. A pending refreshRunnable is also
     * cancelled so it cannot run alongside the new update.
     */
    public static void scheduleUpdate(BatteryInfoUpdater updater) {
        if (updater.refreshHandler != null) {
            updater.refreshHandler.removeCallbacks(updater.refreshRunnable);
        }
        if (updater.delayHandler != null) {
            updater.delayHandler.removeCallbacks(updater.updateRunnable);
        } else {
            updater.delayHandler = new Handler();
        }
        updater.delayHandler.postDelayed(updater.updateRunnable, 500L);
    }

    /**
     * isFirst picks the heading text. The estimate is recomputed only when a flag asks for it,
     * when charging is true, or on the first call; otherwise the hour and minute views keep their
     * previous text.
     */
    public final void updateTimeRemaining(boolean isFirst) {
        TextView historyLabel = this.historyValue;
        TextView minutesUnitView = this.minutesUnit;
        TextView hoursUnitView = this.hoursUnit;
        TextView hours = this.hoursText;
        TextView titleSmall = this.timeLeftTitle;
        TextView minutes = this.minutesText;
        TextView title = this.timeLeftText;

        if (this.stopped) {
            return;
        }

        // A plug type above 0 gets the remaining-battery heading; unplugged or unknown (-1) gets
        // the circle description text.
        if (isFirst) {
            if (this.plugType > 0) {
                title.setText(R.string.estimated_time_remaining_battery);
                if (this.timeLeftTitle != null) {
                    titleSmall.setText(R.string.estimated_time_remaining_battery);
                }
            } else {
                title.setText(R.string.circle_container_top_description);
                if (this.timeLeftTitle != null) {
                    titleSmall.setText(R.string.circle_container_top_description);
                }
            }
        }

        // When full, the hour view holds the fully charged text and the other time parts and the
        // heading are hidden. The else branch makes them visible again, so a later non-full status
        // restores the layout.
        if (this.chargeStatus == 5) { // Fully charged
            hours.setText(R.string.fully_charged);
            hoursUnitView.setVisibility(View.GONE);
            minutes.setVisibility(View.GONE);
            minutesUnitView.setVisibility(View.GONE);
            title.clearAnimation();
            title.setVisibility(View.GONE);
            if (historyLabel != null) {
                historyLabel.setText(R.string.fully_charged);
            }
        } else {
            hoursUnitView.setVisibility(View.VISIBLE);
            minutes.setVisibility(View.VISIBLE);
            minutesUnitView.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);

            if (this.needsRefresh || this.charging || isFirst || this.forceRefresh) {
                // Clearing both flags before computing makes each request trigger exactly one
                // recomputation.
                this.needsRefresh = false;
                this.forceRefresh = false;

                long estimateMs = this.estimator.estimateChargeTimeMillis(
                        this.batteryLevel, ChartStyle.batteryCapacity, this.chargeStartTime, this.plugType, this.chargeStatus);

                // Integer division splits the estimate. For example, 5,580,000 ms gives 1 hour and
                // 33 minutes, shown as "01" and "33".
                long totalHours = estimateMs / 3600000L;
                long totalMins = estimateMs % 3600000L / 60000L;

                hours.setText(String.format(Locale.getDefault(), "%02d", totalHours));
                minutes.setText(String.format(Locale.getDefault(), "%02d", totalMins));

                if (historyLabel != null) {
                    Context ctx = this.activity;
                    // Only estimates over 24 hours switch to days. For example, 50 hours becomes 2
                    // days and 2 hours, while exactly 24 hours still uses the hour and minute
                    // format.
                    if (totalHours > 24L) {
                        historyLabel.setText(String.format(Locale.getDefault(),
                                ctx.getString(R.string.day_hour_abb), totalHours / 24L, totalHours % 24L));
                    } else {
                        historyLabel.setText(String.format(Locale.getDefault(),
                                ctx.getString(R.string.hour_min_abb), totalHours, totalMins));
                    }
                }
            }
        }
    }

    /**
     * Looks the views up by id again instead of using the fields, because it also styles views
     * this class does not keep, such as units, labels and tv_monitor. Section titles get the
     * heading style and every other view gets the regular style.
     */
    public final void styleTexts(TextStyler styler) {
        AppCompatActivity act = this.activity;
        styler.applyStyle(act.findViewById(R.id.tv_battery_percent));
        styler.applyStyle(act.findViewById(R.id.tv_battery_percent_unit));
        styler.applyHeadingStyle(act.findViewById(R.id.tv_battery));
        styler.applyStyle(act.findViewById(R.id.tv_time_left));
        styler.applyStyle(act.findViewById(R.id.tv_time_h));
        styler.applyStyle(act.findViewById(R.id.tv_time_h_unit));
        styler.applyStyle(act.findViewById(R.id.tv_time_m));
        styler.applyStyle(act.findViewById(R.id.tv_time_m_unit));
        styler.applyHeadingStyle(act.findViewById(R.id.chronometer));
        styler.applyHeadingStyle(act.findViewById(R.id.tv_battery_level_change));
        styler.applyHeadingStyle(act.findViewById(R.id.tv_monitor));
        styler.applyStyle(act.findViewById(R.id.tv_charging_type));
        styler.applyStyle(act.findViewById(R.id.tv_battery_temp_value));
        styler.applyStyle(act.findViewById(R.id.tv_battery_temp));
        styler.applyStyle(act.findViewById(R.id.tv_battery_voltage_value));
        styler.applyStyle(act.findViewById(R.id.tv_battery_voltage));
        styler.applyStyle(act.findViewById(R.id.tv_battery_health_value));
        styler.applyStyle(act.findViewById(R.id.tv_battery_health));
    }


    public final void registerReceivers() {
        // Read before registering, so the first broadcast delivered already uses the current
        // temperature unit.
        this.useCelsius = this.settings.getStaticBoolean("KEY_TEMP_UNIT_C");
        IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the latest
        // battery state right after registering.
        this.activity.registerReceiver(this.batteryReceiver, batteryFilter);
        IntentFilter updateFilter = new IntentFilter("BH_UPDATE_TIME_COUNT_CHARGING");
        // On API 33 and above, the custom action is registered through
        // com.google.android.gms.common.a_2.p instead of the plain registerReceiver call.
        if (Build.VERSION.SDK_INT >= 33) {
            com.google.android.gms.common.a_2.p(this.activity, this.batteryReceiver, updateFilter);
        } else {
            this.activity.registerReceiver(this.batteryReceiver, updateFilter);
        }
    }

    /**
     * Called after the battery fields have been filled in. forceUpdate is passed on as isFirst
     * when not charging, and also forces the charging-type views to refresh while unplugged.
     */
    public final void updateViews(boolean forceUpdate) {
        LottieAnimationView loadingView = this.loadingAnimation;
        View loadingContainer = this.timeLeftContainer;
        TextView timeLeftTitle = this.timeLeftTitle;
        ProgressWaveView waveView = this.waveProgress;
        TextView chargeTime = this.timeLeftText;
        ImageView historyIcon = this.chargingIcon;
        TextView chargingTypeText = this.chargingTypeText;
        ImageView chargingTypeIcon = this.chargingTypeIcon;
        TextView healthValue = this.healthText;

        AppCompatActivity act = this.activity;
        if (this.charging) {
            // Setting stopped makes later updateTimeRemaining calls return early, so the estimate
            // text cannot overwrite the loading state.
            this.stopped = true;

            if (this.plugType > 0) {
                historyIcon.setVisibility(View.VISIBLE);
                historyIcon.startAnimation(AnimationUtils.loadAnimation(act, R.anim.anim_blink));
                chargeTime.setText(R.string.estimated_time_remaining_battery);
                if (timeLeftTitle != null) {
                    timeLeftTitle.setText(R.string.estimated_time_remaining_battery);
                }
            } else {
                historyIcon.clearAnimation();
                historyIcon.setVisibility(View.GONE);
                chargeTime.setText(R.string.circle_container_top_description);
                if (timeLeftTitle != null) {
                    timeLeftTitle.setText(R.string.circle_container_top_description);
                }
            }

            // Hides the time figures and the heading behind the Lottie loading animation until
            // loadingRunnable runs.
            loadingContainer.clearAnimation();
            chargeTime.clearAnimation();
            loadingContainer.setVisibility(View.GONE);
            chargeTime.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.playAnimation();

            if (this.loadingHandler == null) {
                this.loadingHandler = new Handler();
            }
            // Removing the pending posting first means repeated broadcasts restart the 1.8 s wait
            // instead of queuing several runs.
            this.loadingHandler.removeCallbacks(this.loadingRunnable);
            this.loadingHandler.postDelayed(this.loadingRunnable, 1800L);

        } else {
            this.updateTimeRemaining(forceUpdate);
        }

        TextView voltageView = this.voltageText;
        if (voltageView != null) {
            voltageView.setText(String.format(Locale.getDefault(),
                    act.getString(R.string.voltage_unit_f), this.voltage));
        }

        TextView tempView = this.tempText;
        // Fahrenheit is derived as C × 1.8 + 32. For example, 30.0 °C is shown as 86.0 °F.
        if (tempView != null) {
            if (this.useCelsius) {
                tempView.setText(String.format(Locale.getDefault(),
                        act.getString(R.string.temperature_c_f), this.temperature));
            } else {
                tempView.setText(String.format(Locale.getDefault(),
                        act.getString(R.string.temperature_f_f), this.temperature * 1.8F + 32.0F));
            }
        }

        // The charging type is refreshed only while charging or when forced, so a normal update
        // while unplugged keeps the previous icon and text.
        if (this.charging || forceUpdate) {
            switch (this.plugType) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    chargingTypeIcon.setVisibility(View.VISIBLE);
                    chargingTypeIcon.setImageResource(R.drawable.ic_electrical_services);
                    chargingTypeText.setText(R.string.ac_charging);
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    chargingTypeIcon.setVisibility(View.VISIBLE);
                    chargingTypeIcon.setImageResource(R.drawable.ic_usb);
                    chargingTypeText.setText(R.string.usb_charging);
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    chargingTypeIcon.setVisibility(View.VISIBLE);
                    chargingTypeIcon.setImageResource(R.drawable.ic_lightning_stand);
                    chargingTypeText.setText(R.string.wireless_charging);
                    break;
                case BatteryManager.BATTERY_PLUGGED_DOCK:
                    chargingTypeIcon.setVisibility(View.VISIBLE);
                    chargingTypeIcon.setImageResource(R.drawable.ic_dock);
                    chargingTypeText.setText(R.string.dock_charging);
                    break;
                // Covers 0 (unplugged), the initial -1, and any plug value not listed above; all
                // of these show the discharging state.
                default:
                    chargingTypeIcon.setVisibility(View.VISIBLE);
                    chargingTypeIcon.setImageResource(R.drawable.ic_discharging);
                    chargingTypeText.setText(R.string.battery_discharging);
                    break;
            }
        }

        // With no default case, a health code not listed leaves the previous text and color in
        // place. Cold, unknown and good use the green color; the remaining cases use the warning
        // color.
        switch (this.healthStatus) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                healthValue.setText(R.string.battery_health_Cold);
                healthValue.setTextColor(ContextCompat.getColor(act, R.color.color_green));
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthValue.setText(R.string.battery_health_dead);
                healthValue.setTextColor(ContextCompat.getColor(act, R.color.color_battery_charge_over));
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthValue.setText(R.string.battery_health_overheat);
                healthValue.setTextColor(ContextCompat.getColor(act, R.color.color_battery_charge_over));
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                healthValue.setText(R.string.health_unknown);
                healthValue.setTextColor(ContextCompat.getColor(act, R.color.color_green));
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthValue.setText(R.string.health_failure);
                healthValue.setTextColor(ContextCompat.getColor(act, R.color.color_battery_charge_over));
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthValue.setText(R.string.battery_health_over_voltage);
                healthValue.setTextColor(ContextCompat.getColor(act, R.color.color_battery_charge_over));
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthValue.setText(R.string.battery_health_good);
                healthValue.setTextColor(ContextCompat.getColor(act, R.color.color_green));
                break;
        }

        // Formatted with the default locale, so the digits follow the device's locale.
        this.percentText.setText(String.format(Locale.getDefault(), "%d", this.batteryLevel));
        waveView.setProgress(this.batteryLevel);

        // The threshold includes 20: a level of 20 shows the warning wave color and 21 shows the
        // normal color.
        if (this.batteryLevel <= 20) {
            waveView.setWaveColor(ContextCompat.getColor(act, R.color.color_battery_charge_over));
        } else {
            waveView.setWaveColor(ContextCompat.getColor(act, R.color.color_progress_wave_battery_info));
        }

        TextView monitorLabel = act.findViewById(R.id.tv_monitor);
        // The smart charging label appears only when plugged in and the host is a BatteryActivity;
        // every other case shows the monitor label.
        if (this.plugType > 0 && act instanceof BatteryActivity) {
            monitorLabel.setText(R.string.smart_charging);
        } else {
            monitorLabel.setText(R.string.monitor);
        }
    }
}
