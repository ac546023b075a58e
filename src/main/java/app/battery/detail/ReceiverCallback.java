/*
 * The history screen's broadcasts are handled by writing straight into the activity's public
 * fields and views. For battery changes, the raw extras become text, colours, wave progress and
 * icon visibility. The level, temperature and health each keep both a label and a colour value.
 * For unlock, the receiver unregisters itself once USER_PRESENT arrives. It then posts the
 * activity's runnable on a handler that it creates lazily.
 */
package app.battery.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory.ActivityBatteryHistory;

import java.util.Locale;

/**
 * Broadcasts of the history screen. Kind 0 shows the live level, temperature, voltage and health
 * from ACTION_BATTERY_CHANGED (and keeps the values the info panel shows for them); kind 1 waits
 * for USER_PRESENT and then runs userPresentRunnable.
 */
public final class ReceiverCallback extends BroadcastReceiver {
    public final ActivityBatteryHistory activity;
    public final int kind;

    public ReceiverCallback(ActivityBatteryHistory activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents or actions are dropped before either kind looks at them.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        ActivityBatteryHistory activity = this.activity;
        if (kind == 1) {
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                try {
                    // Unregistering inside onReceive stops later unlocks from posting the runnable
                    // again. The catch absorbs the exception thrown if the receiver was already
                    // removed.
                    activity.unregisterReceiver(this);
                } catch (Exception ignored) {
                }
                // Created on first use and kept on the activity; new Handler() binds to the looper
                // of the thread running onReceive.
                if (activity.receiverHandler == null) {
                    activity.receiverHandler = new Handler();
                }
                // The runnable runs 500 ms after the unlock broadcast, not at once.
                activity.receiverHandler.postDelayed(activity.userPresentRunnable, 500L);
            }
            return;
        }
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        // Missing extras default to 0, which gives 0%, a hidden charging icon, 0 °C with the green
        // colour, 0.0 volts and the unknown health text.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // The temperature extra is in tenths of a degree Celsius, so 312 becomes 31.2.
        float temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
        float voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);

        activity.levelLabel = String.format(Locale.getDefault(), "%d%%", level);
        // Levels of 20% or below get the over-charge colour for both the stored value and the
        // wave. For example, 20 shows in that colour and 21 in green.
        activity.levelValue = ContextCompat.getColor(activity, level <= 20 ? R.color.color_battery_charge_over : R.color.color_green);
        activity.batteryLevelText.setText(activity.levelLabel);
        activity.batteryWaveView.setProgress(level);
        activity.batteryWaveView.setWaveColor(ContextCompat.getColor(activity, level <= 20 ? R.color.color_battery_charge_over : R.color.color_progress_wave_battery_info));
        // Any non-zero plugged value counts as charging and shows the icon.
        activity.chargingIcon.setVisibility(plugged > 0 ? View.VISIBLE : View.GONE);

        // Millivolts to volts, e.g. 4213 shows as 4.2 and the unit.
        activity.voltageLabel = String.format(Locale.getDefault(), "%.1f" + activity.getString(R.string.voltage_unit), voltage > 100.0f ? voltage / 1000.0f : voltage);
        // Readings of 100 or less skip the division and print as given, so a missing extra shows
        // 0.0 with the unit.
        activity.voltageText.setText(activity.voltageLabel);

        // Below 45 °C green, under 55 °C yellow, else the warning colour.
        activity.temperatureValue = ContextCompat.getColor(activity, temperature < 45.0f ? R.color.color_green : temperature < 55.0f ? R.color.color_yellow : R.color.color_warning);
        // The colour above always compares in Celsius; only the label follows KEY_TEMP_UNIT_C.
        // When that flag is false, the label goes through celsiusToFahrenheit and the Fahrenheit
        // format.
        activity.temperatureLabel = activity.historyDatabase.getStaticBoolean("KEY_TEMP_UNIT_C")
                ? String.format(Locale.getDefault(), activity.getString(R.string.temperature_c_f), (double) temperature)
                : String.format(Locale.getDefault(), activity.getString(R.string.temperature_f_f), AppUtils.celsiusToFahrenheit(temperature));
        activity.temperatureText.setText(activity.temperatureLabel);

        int healthText;
        boolean good = true;
        // Only overheat, dead, over-voltage and unspecified failure clear good. Cold, unknown and
        // unlisted codes all keep the green colour.
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD: healthText = R.string.battery_health_good; break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT: healthText = R.string.battery_health_overheat; good = false; break;
            case BatteryManager.BATTERY_HEALTH_DEAD: healthText = R.string.battery_health_dead; good = false; break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: healthText = R.string.battery_health_over_voltage; good = false; break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: healthText = R.string.health_failure; good = false; break;
            case BatteryManager.BATTERY_HEALTH_COLD: healthText = R.string.battery_health_Cold; break;
            default: healthText = R.string.health_unknown; break;
        }
        activity.healthyLabel = activity.getString(healthText);
        activity.healthyValue = ContextCompat.getColor(activity, good ? R.color.color_green : R.color.color_tv_model_value_warning);
        activity.healthyValueText.setText(activity.healthyLabel);
    }
}
