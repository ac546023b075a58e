/*
 * Turns seek bar moves on the alarm screen into stored thresholds. Index 0 drives the full-charge
 * level and every other index drives the temperature level. onSeeking stores and shows the value
 * while the user drags. onStopTrackingTouch does the same on release and also moves the bar back
 * to the minimum if it was let go below it. The full-charge level is kept at 50 or more, and the
 * temperature at 20 Celsius, or its Fahrenheit value, or more.
 */
package app.ui.listeners;

import app.seekbar.SeekChangeListener;
import app.seekbar.SeekParams;
import app.util.AppUtils;

import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.AlarmSettingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar;

public final class AlarmSeekBarListener implements SeekChangeListener {
    public final int index;
    public final AlarmSettingActivity activity;

    public AlarmSeekBarListener(AlarmSettingActivity receiver, int index) {
        this.index = index;
        this.activity = receiver;
    }

    @Override
    public final void onSeeking(SeekParams seekParams) {
        switch (this.index) {
            case 0:
                int fullLevel = seekParams.progress;
                // Values from 0 to 49 are clamped. For example, progress 30 stores and shows 50.
                if (fullLevel > 49) {
                    this.activity.prefs.setStaticInt(fullLevel, "KEY_BATTERY_FULL_REMIND_LEVEL");
                    this.activity.showFullChargeLevel(seekParams.progress);
                } else {
                    this.activity.prefs.setStaticInt(50, "KEY_BATTERY_FULL_REMIND_LEVEL");
                    this.activity.showFullChargeLevel(50);
                }

                break;
            default:
                double minTemp;
                float tempLevel = seekParams.progress;
                // The minimum is compared in the unit shown on screen: 20 when useCelsius is set,
                // otherwise celsiusToFahrenheit(20).
                if (activity.useCelsius) {
                    minTemp = 20.0F;
                } else {
                    minTemp = AppUtils.celsiusToFahrenheit(20.0F);
                }
                if (tempLevel < minTemp) {
                    int defaultLevel = activity.useCelsius ? 20 : (int) AppUtils.celsiusToFahrenheit(20.0F);
                    // The stored fallback is always the Celsius value 20, while defaultLevel is
                    // the value shown in the display unit.
                    this.activity.prefs.setStaticInt(20, "KEY_BATTERY_TEMP_LEVEL");
                    this.activity.showTempLevel(defaultLevel);
                } else {
                    // The level is always stored in Celsius
                    this.activity.prefs.setStaticInt(activity.useCelsius ? seekParams.progress : (int) ((seekParams.progress - 32.0F) / 1.8F), "KEY_BATTERY_TEMP_LEVEL");
                    // The label shows the raw progress in the display unit, while the pref got the
                    // converted value. Example: progress 86 stores (86 - 32) / 1.8 = 30, and
                    // progress 90 stores 32 because the cast truncates 32.2.
                    this.activity.showTempLevel(seekParams.progress);
                }

        }
    }

    @Override
    public final void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        switch (this.index) {
            case 0:
                // On release, a value under 50 also moves the bar itself to 50, so the bar, the
                // pref and the label all agree.
                if (seekBar.getProgress() < 50) {
                    this.activity.mSeekBarBattery.setProgress(50.0F);
                    this.activity.prefs.setStaticInt(50, "KEY_BATTERY_FULL_REMIND_LEVEL");
                    this.activity.showFullChargeLevel(50);
                } else {
                    this.activity.prefs.setStaticInt(seekBar.getProgress(), "KEY_BATTERY_FULL_REMIND_LEVEL");
                    this.activity.showFullChargeLevel(seekBar.getProgress());
                }

                break;
            default:
                double minTemp;
                if (activity.useCelsius) {
                    minTemp = 20.0F;
                } else {
                    minTemp = AppUtils.celsiusToFahrenheit(20.0F);
                }
                if (seekBar.getProgress() < minTemp) {
                    int defaultLevel = activity.useCelsius ? 20 : (int) AppUtils.celsiusToFahrenheit(20.0F);
                    // Moves the bar back to the minimum in the display unit, while the pref below
                    // still gets 20 in Celsius.
                    this.activity.mSeekBarBatteryTemp.setProgress(defaultLevel);
                    this.activity.prefs.setStaticInt(20, "KEY_BATTERY_TEMP_LEVEL");
                    this.activity.showTempLevel(defaultLevel);
                } else {
                    // The level is always stored in Celsius
                    this.activity.prefs.setStaticInt(activity.useCelsius ? seekBar.getProgress() : (int) ((seekBar.getProgress() - 32.0F) / 1.8F), "KEY_BATTERY_TEMP_LEVEL");
                    this.activity.showTempLevel(seekBar.getProgress());
                }

        }
    }
}
