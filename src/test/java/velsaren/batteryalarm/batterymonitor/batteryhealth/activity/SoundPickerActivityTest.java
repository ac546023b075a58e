/*
 * Robolectric tests that reach the sound picker through the alarm settings screen and then read
 * AppDataBase to check what each picker mode saved. `pick` clicks a sound row on a settings
 * activity that is already open and asserts that the next activity `host.follow()` returns is a
 * picker. `choose` scrolls to a ringtone row, lays the list out, taps the row and drags the volume
 * bar through `AlarmSettingActivityTest.drag`. Each test uses its own AppHost and store. The
 * settings activity stays alive underneath the picker, so its label and switches can be checked
 * after `btn_back` returns to it.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.battery2.AppDataBase;
import velsaren.batteryalarm.batterymonitor.batteryhealth.AppHost;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar;

/** The sound picker, opened from the alarm settings' sound rows: it stores the mode's sound and volume. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundPickerActivityTest {
    static SoundPickerActivity pick(AppHost host, Activity settings, int row) {
        settings.findViewById(row).performClick();
        Activity screen = host.follow();
        // The failure message is `host.visited`, so a wrong screen shows which activities were
        // opened instead.
        assertTrue(host.visited.toString(), screen instanceof SoundPickerActivity);
        return (SoundPickerActivity) screen;
    }

    static void choose(SoundPickerActivity picker, int position, int volume) {
        RecyclerView list = picker.findViewById(R.id.recycler_view_ringtone);
        // Scrolling first brings the target row inside the laid-out window even when its position
        // is past the first screenful.
        list.scrollToPosition(position);
        // RecyclerView only has view holders for rows it has laid out; without this measure and
        // the 1080×1920 layout, `findViewHolderForAdapterPosition` would return null and the click
        // would throw.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AlarmSettingActivityTest.drag(picker.findViewById(R.id.seek_bar_volume), volume);
    }

    @Test
    public void twoModesStoreTheirOwnSoundAndVolume() {
        AppHost host = new AppHost();
        AppDataBase db = new AppDataBase(host.app);
        AlarmSettingActivity settings = AlarmSettingActivityTest.open(host);

        SoundPickerActivity full = pick(host, settings, R.id.btn_setting_alarm_sound);
        // The full-charge sound row opens mode 1, the low-battery row opens mode 2, and the
        // plug-in row opens mode 4, as checked further down.
        assertEquals(1, full.pickMode);
        choose(full, 5, 30);
        full.findViewById(R.id.btn_back).performClick();
        assertTrue(host.follow() instanceof AlarmSettingActivity);
        // Row 5 is expected to be the sound named Police, and the settings label shows it once the
        // picker has gone back.
        assertEquals("Police", settings.tvAlarmSoundName.getText().toString());

        SoundPickerActivity low = pick(host, settings, R.id.btn_setting_alarm_low_sound);
        assertEquals(2, low.pickMode);
        // The low-battery picker is never closed, yet the store assertions below pass, so choosing
        // a row and dragging the volume write to the store straight away.
        choose(low, 4, 70);

        // Each mode keeps its own keys: full mode keeps 30 under the full-reminder keys, and the
        // low picker's 70 goes under the battery-low keys without overwriting it.
        assertEquals("police.ogg", db.getStaticString("KEY_FULL_REMINDER_ALARM_SOUND_PATH"));
        assertEquals(30, db.getStaticInt("KEY_FULL_REMINDER_VOLUME"));
        assertEquals("Beep Warning", db.getStaticString("KEY_BATTERY_LOW_ALARM_SOUND"));
        assertEquals("beep-warning.ogg", db.getStaticString("KEY_BATTERY_LOW_ALARM_SOUND_PATH"));
        assertEquals(70, db.getStaticInt("KEY_BATTERY_LOW_ALARM_VOLUME"));
    }

    @Test
    public void soundSwitchTurnsTheSoundOrThePlugAlertOff() {
        AppHost host = new AppHost();
        AppDataBase db = new AppDataBase(host.app);
        // The plug-in alert starts enabled so the plug-in picker's switch can be seen turning it
        // off.
        db.setStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE", true);
        AlarmSettingActivity settings = AlarmSettingActivityTest.open(host);

        SoundPickerActivity temp = pick(host, settings, R.id.btn_setting_alarm_temp_sound);
        temp.findViewById(R.id.sw_alarm_sound).performClick();
        // In temperature mode the sound switch clears only the sound flag and leaves the
        // temperature alarm enabled, whereas in plug-in mode the same switch disables the whole
        // alert.
        assertFalse(db.getStaticBoolean("KEY_BATTERY_TEMP_SOUND"));
        assertTrue(db.getStaticBoolean("KEY_BATTERY_TEMP_ALARM_ENABLE"));
        temp.findViewById(R.id.btn_back).performClick();
        host.follow();
        // On return, the settings screen's switch follows the value the picker stored.
        assertFalse(settings.mSwTempAlarmSound.isChecked());

        SoundPickerActivity plugIn = pick(host, settings, R.id.btn_setting_alarm_plug_in_sound);
        assertEquals(4, plugIn.pickMode);
        plugIn.findViewById(R.id.sw_alarm_sound).performClick();
        assertFalse(db.getStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE"));
        plugIn.findViewById(R.id.btn_back).performClick();
        host.follow();
        assertFalse(settings.mSwPlugInReminder.isChecked());
    }
}
