/*
 * Handles taps on the alarm settings screen, with the action picked by the index given at
 * construction. Toggle rows read a stored boolean, set the matching switch to the opposite value,
 * and then store that opposite value, so the switch and the pref end up agreeing. Sound rows store
 * a pickSoundMode code on the activity and then call loadAd. The close row finishes the activity.
 * Every row reads and writes state only through the shared activity.
 */
package app.ui.listeners;

import android.view.View;

import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.AlarmSettingActivity;

public final class AlarmClickListener implements View.OnClickListener {
    public final int index;
    public final AlarmSettingActivity activity;

    public AlarmClickListener(AlarmSettingActivity receiver, int index) {
        this.index = index;
        this.activity = receiver;
    }

    @Override
    public final void onClick(View view) {
        // 0 closes the screen. 1, 3, 8, 9 and 11 set pickSoundMode and then load an ad. Every
        // other index flips a stored flag.
        switch (this.index) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                // Index to mode: 8 gives 1, 9 gives 2, 11 gives 3, 1 gives 4 and 3 gives 5. The
                // mode is always assigned before loadAd, so it is already set when loadAd runs.
                this.activity.pickSoundMode = 4;
                this.activity.loadAd();
                break;
            case 2:
                // Example: if the stored value is true, the switch is set to false and false is
                // stored. Toggling twice brings back the starting value.
                boolean unplugEnabled = this.activity.prefs.getStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE");
                // The switch is updated before the pref is written, and both get the negated value
                // read on the line above, not a fresh read.
                this.activity.mSwUnPlugReminder.setCheckedNoEvent(!unplugEnabled);
                this.activity.prefs.setStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE", !unplugEnabled);
                break;
            case 3:
                this.activity.pickSoundMode = 5;
                this.activity.loadAd();
                break;
            case 4:
                boolean fullEnabled = this.activity.prefs.getStaticBoolean("KEY_FULL_CHARGING_REMINDER_ENABLE");
                this.activity.mSwFullReminder.setCheckedNoEvent(!fullEnabled);
                this.activity.prefs.setStaticBoolean("KEY_FULL_CHARGING_REMINDER_ENABLE", !fullEnabled);
                break;
            case 5:
                boolean snoozeEnabled = this.activity.prefs.getStaticBoolean("KEY_FULL_REMINDER_SNOOZE");
                this.activity.mBtnSnooze.setCheckedNoEvent(!snoozeEnabled);
                this.activity.prefs.setStaticBoolean("KEY_FULL_REMINDER_SNOOZE", !snoozeEnabled);
                break;
            case 6:
                boolean vibrationEnabled = this.activity.prefs.getStaticBoolean("KEY_FULL_REMINDER_VIBRATION");
                this.activity.mSwVibration.setCheckedNoEvent(!vibrationEnabled);
                this.activity.prefs.setStaticBoolean("KEY_FULL_REMINDER_VIBRATION", !vibrationEnabled);
                break;
            case 7:
                boolean lowEnabled = this.activity.prefs.getStaticBoolean("KEY_BATTERY_LOW_ALARM_ENABLE");
                this.activity.mSwLowReminder.setCheckedNoEvent(!lowEnabled);
                this.activity.prefs.setStaticBoolean("KEY_BATTERY_LOW_ALARM_ENABLE", !lowEnabled);
                break;
            case 8:
                this.activity.pickSoundMode = 1;
                this.activity.loadAd();
                break;
            case 9:
                this.activity.pickSoundMode = 2;
                this.activity.loadAd();
                break;
            case 10:
                boolean tempEnabled = this.activity.prefs.getStaticBoolean("KEY_BATTERY_TEMP_ALARM_ENABLE");
                this.activity.mSwTempReminder.setCheckedNoEvent(!tempEnabled);
                this.activity.prefs.setStaticBoolean("KEY_BATTERY_TEMP_ALARM_ENABLE", !tempEnabled);
                break;
            case 11:
                this.activity.pickSoundMode = 3;
                this.activity.loadAd();
                break;
            // Every index not listed here, including 12 and up, toggles the plug-in key.
            default:
                boolean pluginEnabled = this.activity.prefs.getStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE");
                this.activity.mSwPlugInReminder.setCheckedNoEvent(!pluginEnabled);
                this.activity.prefs.setStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE", !pluginEnabled);
        }
    }
}
