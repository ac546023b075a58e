/*
 * Passed to the ad manager and run when the ad closes, clicked or not. skipOnStop is reset before
 * the finishing check, so the flag clears even when the picker never opens.
 */
package app.batteryinfo;

import android.content.Intent;

import ads2.AdShowCallback;

import app.alarm.AlarmTask;

import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SoundPickerActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;

/**
 * After the ad shown before the anti-theft sound picker: the screen takes back presses again and
 * the picker opens in mode 0 (anti-theft sound).
 */
public final class ActivityEvent implements AdShowCallback {
    public final AntiTheftActivity activity;

    public ActivityEvent(AntiTheftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean clicked) {
        activity.skipOnStop = false;
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity.getApplicationContext(), SoundPickerActivity.class);
        // Mode 0 travels as an int extra under EXTRAS_PICK_SOUND_MODE, and the start goes through
        // AlarmTask's helper.
        intent.putExtra("EXTRAS_PICK_SOUND_MODE", 0);
        AlarmTask.startActivitySafely(activity, intent);
    }
}
