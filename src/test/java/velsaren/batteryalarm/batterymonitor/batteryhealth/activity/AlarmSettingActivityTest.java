/*
 * Tests AlarmSettingActivity opened from home. Each row flips one AppDataBase boolean, and each
 * seek bar stores its level as an int key and shows it in a label. home() seeds a later run so
 * launch lands on home, open() taps the full-alert tile, and drag() replays a touch drag so the
 * screen's listener stores the value. Levels are clamped: full at least 50, low at most 50,
 * temperature at least 20 °C, with the Fahrenheit bar converted back to Celsius before storing.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.battery2.AppDataBase;
import velsaren.batteryalarm.batterymonitor.batteryhealth.AppHost;
import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.SplashScreenActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar;

/** Alarm settings from home: each toggle and level is stored under the key the service reads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlarmSettingActivityTest {
    /** Home on a later run, the purchase screen already shown this session. */
    static Activity home(AppHost host) {
        new AppDataBase(host.app).setStaticBoolean("KEY_SHOW_LANGUAGE_FIRST", true);
        // show_iap_first true counts the purchase screen as already shown, so launch ends on home
        // without the offer.
        com.bumptech.glide.c.K("show_iap_first", true);
        Activity home = host.launch();
        // AppHost may return while the splash still waits on a loader thread it doesn't watch.
        for (int i = 0; i < 20 && home instanceof SplashScreenActivity; i++) {
            // Up to 20 waits of 300 ms, about 6 s in all, before the assertion below fails.
            java.util.concurrent.locks.LockSupport.parkNanos(300_000_000L);
            home = host.follow();
        }
        assertTrue(host.visited.toString(), home instanceof BatteryActivity);
        return home;
    }

    static AlarmSettingActivity open(AppHost host) {
        home(host).findViewById(R.id.btn_battery_full_alerts).performClick();
        Activity screen = host.follow();
        assertTrue(host.visited.toString(), screen instanceof AlarmSettingActivity);
        return (AlarmSettingActivity) screen;
    }

    /** A drag as the framework reports it: changes by the user, then the finger lifts. */
    static void drag(IndicatorSeekBar bar, int to) {
        // The order matches a real drag: tracking starts, progress changes with fromUser true,
        // then tracking stops.
        bar.onStartTrackingTouch(bar);
        bar.setProgress(to);
        bar.onProgressChanged(bar, bar.getProgress(), true);
        bar.onStopTrackingTouch(bar);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void eachToggleAndLevelIsStoredForTheService() {
        AppHost host = new AppHost();
        AppDataBase db = new AppDataBase(host.app);
        AlarmSettingActivity s = open(host);

        int[] rows = {R.id.btn_full_charge_reminder, R.id.btn_setting_snooze, R.id.btn_setting_vibration,
                R.id.btn_battery_low_reminder, R.id.btn_battery_temp_reminder, R.id.btn_battery_plug_in_reminder,
                R.id.btn_battery_un_plug_reminder, R.id.sw_alarm_sound, R.id.sw_alarm_low_sound, R.id.sw_alarm_temp_sound};
        String[] keys = {"KEY_FULL_CHARGING_REMINDER_ENABLE", "KEY_FULL_REMINDER_SNOOZE", "KEY_FULL_REMINDER_VIBRATION",
                "KEY_BATTERY_LOW_ALARM_ENABLE", "KEY_BATTERY_TEMP_ALARM_ENABLE", "KEY_BATTERY_PLUGIN_ENABLE",
                "KEY_BATTERY_UNPLUG_ENABLE", "KEY_FULL_REMINDER_SOUND", "KEY_BATTERY_LOW_SOUND", "KEY_BATTERY_TEMP_SOUND"};
        // Each key is read before its click, so the check holds whatever the default is; one click
        // must flip it.
        for (int i = 0; i < rows.length; i++) {
            boolean before = db.getStaticBoolean(keys[i]);
            s.findViewById(rows[i]).performClick();
            assertEquals(keys[i], !before, db.getStaticBoolean(keys[i]));
        }
        // The full-reminder switch reflects the stored key after its toggle.
        assertEquals(db.getStaticBoolean("KEY_FULL_CHARGING_REMINDER_ENABLE"), s.mSwFullReminder.isChecked());

        // Levels are stored as plain numbers; the labels add % or °C.
        drag(s.mSeekBarBattery, 90);
        drag(s.mSeekBarBatteryLow, 15);
        drag(s.mSeekBarBatteryTemp, 45);
        assertEquals(90, db.getStaticInt("KEY_BATTERY_FULL_REMIND_LEVEL"));
        assertEquals(15, db.getStaticInt("KEY_BATTERY_LOW_LEVEL"));
        assertEquals(45, db.getStaticInt("KEY_BATTERY_TEMP_LEVEL"));
        assertEquals("90%", text(s, R.id.tv_battery_saver_level_content));
        assertEquals("15%", text(s, R.id.tv_battery_low_level_value));
        assertEquals("45°C", text(s, R.id.tv_battery_temp_level_value));
    }

    @Test
    public void fullLevelHasFloor50AndLowLevelCeiling50() {
        AppHost host = new AppHost();
        AppDataBase db = new AppDataBase(host.app);
        AlarmSettingActivity s = open(host);

        // 30 is below the full floor of 50 and 70 is above the low ceiling of 50, so both store 50
        // and each bar moves back to 50.
        drag(s.mSeekBarBattery, 30);
        drag(s.mSeekBarBatteryLow, 70);
        assertEquals(50, db.getStaticInt("KEY_BATTERY_FULL_REMIND_LEVEL"));
        assertEquals(50, s.mSeekBarBattery.getProgress());
        assertEquals(50, db.getStaticInt("KEY_BATTERY_LOW_LEVEL"));
        assertEquals(50, s.mSeekBarBatteryLow.getProgress());
        assertEquals("50%", text(s, R.id.tv_battery_low_level_value));
    }

    @Test
    public void fahrenheitBarShowsFahrenheitAndStoresCelsius() {
        AppHost host = new AppHost();
        AppDataBase db = new AppDataBase(host.app);
        db.setStaticBoolean("KEY_TEMP_UNIT_C", false);
        // A stored 40 °C shows on the Fahrenheit bar as 40 × 9 / 5 + 32 = 104.
        db.setStaticInt(40, "KEY_BATTERY_TEMP_LEVEL");
        AlarmSettingActivity s = open(host);

        assertEquals("104°F", text(s, R.id.tv_battery_temp_level_value));
        assertEquals(104, s.mSeekBarBatteryTemp.getProgress());
        // 122 °F converts back to (122 − 32) × 5 / 9 = 50 °C before it is stored.
        drag(s.mSeekBarBatteryTemp, 122);
        assertEquals(50, db.getStaticInt("KEY_BATTERY_TEMP_LEVEL"));
        assertEquals("122°F", text(s, R.id.tv_battery_temp_level_value));
        // Below the 20 °C floor (68 °F): 20 °C is stored and the bar goes back to 68 °F.
        drag(s.mSeekBarBatteryTemp, 50);
        assertEquals(20, db.getStaticInt("KEY_BATTERY_TEMP_LEVEL"));
        assertEquals(68, s.mSeekBarBatteryTemp.getProgress());
        assertEquals("68°F", text(s, R.id.tv_battery_temp_level_value));
    }
}
