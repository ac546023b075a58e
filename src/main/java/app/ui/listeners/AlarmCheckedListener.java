/*
 * Turns a switch change on the alarm settings screen into one stored boolean pref. The index given
 * at construction picks which pref. Each instance writes the new checked state straight into
 * activity.prefs under the key for its index and reads or changes nothing else.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.AlarmSettingActivity;

public final class AlarmCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final AlarmSettingActivity activity;

    public AlarmCheckedListener(AlarmSettingActivity receiver, int index) {
        this.index = index;
        this.activity = receiver;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Indexes 0 to 8 each write their own key, and the value is always exactly the checked
        // state that was passed in.
        switch (index) {
            case 0:
                activity.prefs.setStaticBoolean("KEY_FULL_CHARGING_REMINDER_ENABLE", checked);

                break;
            case 1:
                activity.prefs.setStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE", checked);

                break;
            case 2:
                activity.prefs.setStaticBoolean("KEY_FULL_REMINDER_SNOOZE", checked);

                break;
            case 3:
                activity.prefs.setStaticBoolean("KEY_FULL_REMINDER_VIBRATION", checked);

                break;
            case 4:
                activity.prefs.setStaticBoolean("KEY_FULL_REMINDER_SOUND", checked);

                break;
            case 5:
                activity.prefs.setStaticBoolean("KEY_BATTERY_LOW_ALARM_ENABLE", checked);

                break;
            case 6:
                activity.prefs.setStaticBoolean("KEY_BATTERY_LOW_SOUND", checked);

                break;
            case 7:
                activity.prefs.setStaticBoolean("KEY_BATTERY_TEMP_ALARM_ENABLE", checked);

                break;
            case 8:
                activity.prefs.setStaticBoolean("KEY_BATTERY_TEMP_SOUND", checked);

                break;
            // Any index outside 0 to 8, negative ones included, lands here and writes the plug-in
            // key.
            default:
                activity.prefs.setStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE", checked);

        }
    }
}
