/*
 * Writes the switch state under a setting key chosen by the activity's pickMode, which is read
 * when the switch changes, not when the listener is built.
 */
package toggle;

import android.widget.CompoundButton;

import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SoundPickerActivity;

/**
 * The sound switch of the sound picker: stores whether the picked mode's alarm sounds (modes 1-3),
 * or whether its whole alert is on (4 plug-in, 5 unplug).
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SoundPickerActivity activity;
    public final int kind;

    public CheckedChangeListener(SoundPickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        String[] keys = {null, "KEY_FULL_REMINDER_SOUND", "KEY_BATTERY_LOW_SOUND", "KEY_BATTERY_TEMP_SOUND",
                "KEY_BATTERY_PLUGIN_ENABLE", "KEY_BATTERY_UNPLUG_ENABLE"};
        int mode = activity.pickMode;
        // Mode 0 maps to null and anything outside 1 to 5 is ignored, so nothing is written; for
        // example, mode 2 stores the state under KEY_BATTERY_LOW_SOUND.
        if (mode > 0 && mode < keys.length) {
            activity.settings.setStaticBoolean(keys[mode], checked);
        }
    }
}
