/*
 * Tests the smart charging screen the way a user meets it: home starts the charging service, a
 * sticky ACTION_BATTERY_CHANGED with a charger makes the service open SmartChargingActivity, and
 * the last test reaches it from the home tile instead. The tests tap rows of the profile panel,
 * pick values in its dialogs, then confirm or skip, and check the Wi-Fi state and the
 * Settings.System values left behind. SmartChargingActivity.stage is a static read as the screen's
 * step: 1 while the profile is shown, 3 once it is confirmed or skipped.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import app.battery.BatteryInfoUpdater;
import app.battery2.AppDataBase;
import velsaren.batteryalarm.batterymonitor.batteryhealth.AppHost;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.service.ChargingAnimService;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar;

/** Smart charging from the start: plug-in with the monitor enabled (the service opens it) or the home tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartChargingActivityTest {
    /**
     * JUnit builds a new test object for each test method, so every test gets its own host;
     * resolver and wifi come from that host's application, not from an earlier test's.
     */
    private final AppHost host = new AppHost();
    private final ContentResolver resolver = host.app.getContentResolver();
    private final WifiManager wifi = (WifiManager) host.app.getSystemService(Context.WIFI_SERVICE);

    private void plug(int plugged) {
        // Sticky, so a receiver registered after this call still gets it; level 40 of scale 100 is
        // 40%, status 2 (charging) with a plug and 3 (discharging) with plugged 0, and temperature
        // 300 in tenths is 30.0 °C.
        host.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, plugged > 0 ? 2 : 3)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
    }

    /** Home starts the service; a plug-in broadcast then opens smart charging, which shows its profile. */
    private SmartChargingActivity plugIn() {
        AppDataBase db = new AppDataBase(host.app);
        db.setStaticBoolean("KEY_SHOW_LANGUAGE_FIRST", true);
        db.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", true);
        // Lets the app draw over other apps; the service's dialogs depend on it
        // (ChargingAnimServiceTest shows the full reminder turning into a notification without
        // it).
        ShadowSettings.setCanDrawOverlays(true);
        BatteryMonitorActivityTest.home(host);
        // Robolectric only records startService calls, so the intent home sent is taken here and
        // the service is built and started from it (flags 0, start id 1).
        Intent started = shadowOf(host.app).getNextStartedService();
        Robolectric.buildService(ChargingAnimService.class, started).create().startCommand(0, 1);
        plug(BatteryManager.BATTERY_PLUGGED_AC);
        SmartChargingActivity smart = (SmartChargingActivity) host.follow();
        assertEquals(1, SmartChargingActivity.stage); // the profile is shown
        return smart;
    }

    /** Taps a row, waiting out the panel's 500 ms double-tap guard first. */
    private void tap(Activity activity, int id) throws InterruptedException {
        // A real sleep: 550 ms clears the 500 ms guard with 50 ms to spare, so each tap costs over
        // half a second of test time.
        Thread.sleep(550);
        activity.findViewById(id).performClick();
        host.settle();
    }

    private int system(String name) {
        // -1 when the setting is absent, so an unset value can never match an expected one.
        return Settings.System.getInt(resolver, name, -1);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void chosenProfileIsAppliedToTheSystemAndResultShowsRemainingTime() throws Exception {
        SmartChargingActivity smart = plugIn();
        // Wi-Fi starts on; the Wi-Fi row toggles the target to Off, which the test checks both as
        // a label and, after confirm, on the WifiManager.
        assertTrue(wifi.isWifiEnabled());

        tap(smart, R.id.btn_wifi);
        tap(smart, R.id.btn_brightness);
        Dialog dialog = ShadowDialog.getLatestDialog();
        IndicatorSeekBar bar = dialog.findViewById(R.id.seek_bar_brightness);
        bar.setProgress(50);
        bar.onProgressChanged(bar, 50, true); // the user's drag
        dialog.findViewById(R.id.btn_ok).performClick();
        tap(smart, R.id.btn_lock_screen);
        dialog = ShadowDialog.getLatestDialog();
        turnWheelOneStep(dialog, dialog.findViewById(R.id.number_picker));
        dialog.findViewById(R.id.btn_ok).performClick();
        // The panel's target labels are checked before confirming: nothing is applied until
        // btn_confirm.
        assertEquals("Off 50% 30 secs", text(smart.chargingSettingsApplier.targetWifiText) + " "
                + text(smart.chargingSettingsApplier.targetBrightnessText) + " " + text(smart.chargingSettingsApplier.targetTimeoutText));

        tap(smart, R.id.btn_confirm);
        host.settle();

        assertEquals(3, SmartChargingActivity.stage);
        assertTrue(!wifi.isWifiEnabled());
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
        // 50% of the 0–255 range is 127.5, stored as 128.
        assertEquals(128, system(Settings.System.SCREEN_BRIGHTNESS));
        // The default timeout is 15 s (see the default-profile test); one step down on the wheel
        // gives "30 secs", stored as 30000 ms.
        assertEquals(30000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(View.VISIBLE, smart.resultsPanel.batteryMonitorCard.getVisibility());
        BatteryInfoUpdater remaining = smart.resultsPanel.batteryStats;
        assertTrue(remaining.hoursText.isShown() && remaining.minutesText.isShown());
        // The assertion message is the text itself, so a failure shows what was displayed instead
        // of "Nh Nm".
        assertTrue(text(remaining.historyValue), text(remaining.historyValue).matches("\\d+h \\d+m"));
    }

    /** Lays the dialog out and turns the picker down one step, as a wheel scroll does. */
    private static void turnWheelOneStep(Dialog dialog, NumberPicker picker) {
        // The picker needs a measured and laid out size before a key press can scroll it by whole
        // rows.
        View root = dialog.getWindow().getDecorView();
        // 320 px wide exactly and at most 480 px high; the layout then takes the measured height.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 320, root.getMeasuredHeight());
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        // 20 steps of 50 ms give the scroll one second of looper time; computeScroll is called by
        // hand each step to move the picker along with the clock until it rests on the new value.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            picker.computeScroll();
        }
    }

    @Test
    public void skipLeavesTheSystemAsItWas() throws Exception {
        SmartChargingActivity smart = plugIn();
        // Read before any tap, so the comparison is against whatever the system held when the
        // profile opened.
        int brightnessMode = system(Settings.System.SCREEN_BRIGHTNESS_MODE);
        int timeout = system(Settings.System.SCREEN_OFF_TIMEOUT);
        // The Wi-Fi target is changed first so that skip has a choice to discard; Wi-Fi must still
        // be on afterwards.
        tap(smart, R.id.btn_wifi);
        tap(smart, R.id.btn_skip);
        host.settle();

        assertEquals(3, SmartChargingActivity.stage);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(brightnessMode, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(timeout, system(Settings.System.SCREEN_OFF_TIMEOUT));
    }

    @Test
    public void confirmedDefaultProfileSetsAutoBrightnessAnd15sTimeout() throws Exception {
        tap(plugIn(), R.id.btn_confirm);
        host.settle();

        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(15000, system(Settings.System.SCREEN_OFF_TIMEOUT));
    }

    @Test
    public void homeTileOpensSmartChargingOnlyWhilePlugged() {
        // This test never starts the service: the tile decides from the sticky battery broadcast
        // alone.
        new AppDataBase(host.app).setStaticBoolean("KEY_SHOW_LANGUAGE_FIRST", true);
        plug(0);
        Activity home = BatteryMonitorActivityTest.home(host);
        home.findViewById(R.id.btn_battery_monitor_1).performClick();
        Activity unplugged = host.follow();
        assertTrue(unplugged.toString(), unplugged instanceof BatteryMonitorActivity);
        // Finishing the monitor screen returns to home, which follow hands back for the second
        // tap.
        unplugged.finish();
        home = host.follow();

        plug(BatteryManager.BATTERY_PLUGGED_USB);
        // Lets the new sticky broadcast reach the screen before the tile is tapped again.
        host.settle();
        home.findViewById(R.id.btn_battery_monitor_1).performClick();
        Activity plugged = host.follow();
        assertTrue(host.visited + " " + plugged, plugged instanceof SmartChargingActivity);
    }
}
